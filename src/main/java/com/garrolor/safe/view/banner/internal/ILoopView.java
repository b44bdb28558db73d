package com.garrolor.safe.view.banner.internal;

import java.util.List;
import java.util.Map;

/**
 * Contract for an auto-looping banner pager. Data can come as a list of url maps, a LoopData or a
 * JSON string, and each setLoopViewPager form has a matching refreshData form.
 */
public interface ILoopView {

    /**
     * 设置默认图片url，
     *
     * @param imgUrls 或者map（key:图片url,value:文本描述）
     */
    public void setLoopViewPager(List<Map<String, String>> imgUrls);


    /**
     * 设置布局文件
     *
     * @param layoutId
     */
    public void setLoopLayout(int layoutId);

    /**
     * 设置滚动间隔时间
     *
     * @param duration
     */
    public void setScrollDuration(long duration);

    /**
     * 设置轮播间隔
     *
     * @param interval
     */
    public void setInterval(long interval);

    /**
     * 设置适配器相关
     *
     * @param loopData 轮播全局属性
     */
    public void setLoopViewPager(LoopData loopData);


    /**
     * 开始滚动
     *
     * @param interval 自动滚动的间隔时长(毫秒)
     */
    public void startAutoLoop(long interval);

    /**
     * 开始滚动
     */
    public void startAutoLoop();


    /**
     * 停止滚动
     */
    public void stopAutoLoop();


    /**
     * 资源释放
     * 退出页面请调用本方法
     */
    public void releaseResources();

    /**
     * Returns the LoopData currently in use.
     */
    public LoopData getLoopData();

    public void refreshData(List<Map<String, String>> imgUrls);

    public void refreshData(LoopData loopData);

    /**
     * Replaces the shown data with data given as JSON, the counterpart of
     * setLoopViewPager(String).
     */
    void refreshData(String json);

    void setLoopViewPager(String json);
}
