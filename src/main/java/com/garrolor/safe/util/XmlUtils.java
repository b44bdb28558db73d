package com.garrolor.safe.util;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {
	// 设置某一个对象指定属性的值
	public static void setFieldValue(Object item, String name, Object value) {
		try {
			Field field = item.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(item, value);
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}

	/* 
	 * @param <T>  泛型
	 * @param xml   要解析的Xml内容
	 * @param clazz  这个类用于存放节点值的 JavaBean
	 * @param properties   JavaBean中的字段名称
	 * @param elements    XML文档中已经确定的属性
	 * @param item    XML文档中自定义的可重复的标签区域(即集合类型)
	 * @return JavaBean的集合
	 */
	@SuppressWarnings("unchecked")
	// 解析XML数据, 并将其转换成集合
	public static <T> List<T> parse(String xml, Class<T> clazz, List<String> properties, List<String> elements, String item) {
		Log.v("rss", "开始解析XML.");
		List<T> list = new ArrayList<T>();// 这里用于存放已经封装好的数据(每一个对象中自动填充相对应的数据)
		T itemBean = null;// 当前正在填充的对象

		try {
			// A null xml or any parser error ends up as a RuntimeException carrying only the
			// message. Items parsed so far are lost.
			InputStream instrem = new ByteArrayInputStream(xml.getBytes("utf-8")); // 将XML字符串按UTF-8转成字节流
			XmlPullParser xmlpull = Xml.newPullParser();
			xmlpull.setInput(instrem, "UTF-8"); // 这里正式开始装载我们编写好的XML内容
			int event = xmlpull.getEventType();

			while (event != XmlPullParser.END_DOCUMENT)// 这里用于循环解析XML的内容, 也就是开始元素和结束元素
			{
				switch (event) {
					case XmlPullParser.START_TAG: // 开始元素事件
						// clazz needs a no-arg constructor reachable by newInstance.
						if (item.equals(xmlpull.getName()))// 当开始节点名等于item(item是XML中的集合标签)时, 也就是一个自定义的集合标签 
						{
							itemBean = clazz.newInstance();
						}

						// Tags outside an item are ignored. elements and properties are parallel
						// lists, so element i fills property i. Values are Strings, so target
						// fields must be String.
						if (itemBean != null && elements.contains(xmlpull.getName()))// 判断对象是否创建好了, 并判断其中的元素是否包含在这个集合中(list)
						{
							// nextText leaves the parser on this element's END_TAG, which the
							// next() below steps past.
							XmlUtils.setFieldValue(itemBean, properties.get(elements.indexOf(xmlpull.getName())), xmlpull.nextText()); // 按元素名找到对应的字段名, 用 nextText() 的值填充到对象中
						}
						break;
					case XmlPullParser.END_TAG: // 结束元素事件
						if (item.equals(xmlpull.getName()))// 当结束节点名等于item时
						{
							list.add(itemBean);// 把创建好的对象填充到集合中
							itemBean = null;// 让创建的对象指向空
						}
						break;
				}

				event = xmlpull.next();// 继续循环下一个未遍历到的节点
			}
		} catch (Exception e) {
			Log.e("rss", "解析XML异常：" + e.getMessage());
			throw new RuntimeException("解析XML异常：" + e.getMessage());
		}

		return list;
	}
}
