/*
 * Declares the Java entry points of a native player library, and every method here is native.
 * Instance methods cover the server session, the channel handle, live play, PTZ control, muting,
 * snapshots, recording, pass-through data and audio input. Static methods act on the drawing
 * surface and view transforms without an instance. GL2JNIActivity calls them in this order: init,
 * login, QuerySubResource, open, setMute, startLive, then stop, close and logout.
 */
package com.calrevio.play.jinbase;

import android.view.Surface;

import java.io.Serializable;

public class JPlayer implements Serializable {
	//*****************  java层接口  *****************
	public native int login(String ip, int port, String user, String password, int proxyType);	//加入服务器
	public native int logout();	//退出服务器
	public native int getLastError(int handle);	//获取Handle的错误码
	public native String QuerySubResource(String origChannel,int deviceType);	//查询子资源
	public native int init(PlayerCallback playerCallback, int user1);	//播放器初始化
	/**
	 * Returns no handle; after this call the activity addresses the channel as handle 1.
	 */
	public native void open();		//开启播放器通道
	public native void close(int handle);		//关闭播放器通道
	public native int setPlayMode(int playMode);		//本地播放模式
	public native void setAudioDecode(int handle, int encodeType, int nSampleRate);    //设置音频解码算法
	public native void startLive(int handle, String cameId);		//开启直播
	public native void stop(int handle);		//停止播放
	public native int controlPtz(String project, int nCmd, int nDwCamId, int nDwReserve);	//控制云台
	public native void setMute(int handle, boolean bMute);		//设置静音
	/**
	 * The byte count is passed separately from the array, so nlen can cover only part of data.
	 */
	public native void inputStream(int handle, int streamType, boolean bKeyFrame, byte []data, int nlen);	//输入音频数据
	public native boolean snapshot(int handle, String filePath);	//截图操作
	public native boolean beginRecord(int handle, String filePath);		//本地录像
	/**
	 * Returns a long, unlike beginRecord, which returns only a boolean.
	 */
	public native long stopRecord(int handle);		//停止录像
	public native void sendMessage(int handle, String data);		//传输透传数据
	public native byte[] opusEncode(byte[] data, int nlen);     	//OPUS Encode
	public native int CameraLogin(String cameraId);		//登录相机服务
	public native int CameraLogout();	//登出相机服务
	public native void CameraInputStream(int type, int frameType, int streamType, int index, int barrageFreq, byte[]frameData, int len);		//相机传入的音频帧数据
	public native void setAudioEncode(int nSampleRate, int nChannelNum, int encodeType, int resolutionWidth);		//录音相关的操作
	//*****************  JNI方法需要实现部分  *****************
	public static native void Translate(float viewCenterX, float viewCenterY);
	public static native void zoom(float zoomCenterX, float zoomCenterY);			//缩放操作
	public static native void zoominit(int h,int w,int level,int width);
	public static native void test();			//测试函数
	/**
	 * Static, so it is called without a JPlayer instance, and it returns an int status.
	 */
	public static native int initSurface(Surface surface, int width, int height);	//播放器surface初始化
	public static native void unInitSurface();	//释放surface
	public static native void draw();			//绘图函数
}
