package com.calrevio.play.jinbase;

/**
 * Defines the two methods the native player is given at init, together with named int codes. The
 * codes fall into three groups: positive channel results, PTZ commands, and negative library
 * events for login, sessions, video readiness and playback files. Values repeat across groups, for
 * example 1 is both OPEN_SUCCESS and CMD_STOP, so only the context they arrive in tells them
 * apart. The only implementation shown just logs what it receives.
 */
public interface PlayerCallback {
	// 消息回调
    public static final int JPLAYER_MSG_OPEN_SUCCESS		= 1;		//播放通道打开成功
	public static final int JPLAYER_MSG_OPEN_FAILED			= 3;		//播放通道打开失败
	public static final int JPLAYER_MSG_START_SUCCESS		= 10;		//订阅成功
	
	//PTZ命令回调函数
	public static final int JPLAYER_PTZ_CMD_START			= 0;
	/**
	 * From STOP onward the PTZ codes step by two, and the higher ranges start at 30, 40, 110 and
	 * 130.
	 */
	public static final int JPLAYER_PTZ_CMD_STOP			= 1;		//停止运动
	public static final int JPLAYER_PTZ_CMD_RIGHT			= 2;		//云台右转
	public static final int JPLAYER_PTZ_CMD_LEFT			= 4;		//云台左转
	public static final int JPLAYER_PTZ_CMD_DOWN			= 6;		//云台下转
	public static final int JPLAYER_PTZ_CMD_UP				= 8;		//云台上转
	public static final int JPLAYER_PTZ_CMD_SMALL			= 10;		//云台小幅度转
	public static final int JPLAYER_PTZ_CMD_LARGE			= 12;		//云台大幅度转
	public static final int JPLAYER_PTZ_CMD_ZOOM_IN			= 14;		//云台拉近
	public static final int JPLAYER_PTZ_CMD_ZOOM_OUT		= 16;		//云台拉远
	public static final int JPLAYER_PTZ_CMD_FOCUS_IN			= 18;
	public static final int JPLAYER_PTZ_CMD_FOCUS_OUT		  = 20;
	public static final int JPLAYER_PTZ_CMD_ASSIST_FUNC_1	  = 30;		//云台辅助功能
	public static final int JPLAYER_PTZ_CMD_ASSIST_FUNC_2	= 32;
	public static final int JPLAYER_PTZ_CMD_ASSIST_FUNC_3 =34;
	public static final int JPLAYER_PTZ_CMD_ASSIST_FUNC_4	= 36;
	public static final int JPLAYER_PTZ_RIGHT_APPLY			= 40;		//申请权限
	public static final int JPLAYER_PTZ_RIGHT_RELEASE		= 42;		//释放权限
	public static final int JPLAYER_PTZ_PRESET_ADD			= 110;		//添加预置点
	public static final int JPLAYER_PTZ_PRESET_MODIDY		= 112;		//修改预置点
	public static final int JPLAYER_PTZ_PRESET_DELETE		= 114;		//删除预置点
	public static final int JPLAYER_PTZ_PRESET_GOTO			= 116;		//转到预置点
	public static final int JPLAYER_PTZ_CMD_SCAN			= 120;		//自动扫描
	public static final int JPLAYER_PTZ_CRUISE_DELETE		= 130;		//删除巡航
	public static final int JPLAYER_PTZ_CRUISE_START		= 132;		//开始巡航
	public static final int JPLAYER_PTZ_CRUISE_STOP			= 134;		//停止巡航
	public static final int JPLAYER_PTZ_CRUISE_PAUSE		= 136;		//暂停巡航
	public static final int JPLAYER_PTZ_CRUISE_RESUME		= 138;		//继续巡航
	
	//单例库回调
	public static final int JPLAYER_MSG_NORMAL				= 100;		//消息默认值
	/**
	 * The library events are negative, from -1002 to -977, so they cannot clash with NORMAL (100)
	 * or any positive code.
	 */
	public static final int JPLAYER_MSG_SUBSCRIBE_FAILED 	= -1000;	//视频不存在或者推流中断
	public static final int JPLAYER_MSG_ERROR 				= -1001;	//解码器错误
	public static final int JPLAYER_MSG_NO_INIT_FAIL 		= -1002;	//播放库未初始化
	public static final int JPLAYER_MSG_VIDEO_IS_READY 		= -999;		//视频初始化完成，可以跳转播放
	public static final int JPLAYER_MSG_VIDEO_RESOLUTION 	= -998;		//更新视频分辨率
	public static final int JPLAYER_MSG_LOGIN_CONNECT_FAIL 	= -997;		//连接服务器错误
	public static final int JPLAYER_MSG_LOGIN_PASS_ERROR	= -996;		//连接密码错误
	public static final int JPLAYER_MSG_LOGIN_REFUSE 		= -995;		//连接被拒绝
	public static final int JPLAYER_MSG_SESSION_CONNECTED 	= -978;		//会话连接成功
	public static final int JPLAYER_MSG_SESSION_CLOSED 		= -979;		//与设备会话关闭成功
	
	public static final int JPLAYER_MSG_RECORD_TIMER 		= -977;		//本地录像时间回调
	/**
	 * The playback-file codes take -987 to -989, between VIDEO_RESOLUTION (-998) and the session
	 * codes (-979 and -978).
	 */
	public static final int JPLAYER_MSG_RECORD_INVALID_FILE = -987;		//非法回放文件
	public static final int JPLAYER_MSG_RECORD_ENDSTREAM 	= -988;		//回放文件结束
	public static final int JPLAYER_MSG_RECORD_ERROR 		= -989;		//回放过程中发生错误
	
	/**
	 * Carries bit-rates and frame-rates for one handle; GL2JNIActivity writes them to the log
	 * only.
	 */
	public void onUpdateStatus(int handle, int videoBps, int audioBps, int videoFps, int audioFps, int user1);
    /**
     * what is compared against the codes above, and para1 and para2 are longs whose meaning is not
     * defined here.
     */
    public void onPlayerMsg(int handle, int what, long para1, long para2, int user1);
}
