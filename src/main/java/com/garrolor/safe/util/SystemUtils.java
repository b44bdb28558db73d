/*
 * Static helpers that parse query parameters out of a URL, check through reflection on
 * AppOpsManager whether notifications are allowed, and read a trimmed version name. Others record
 * recently chosen members and projects in greenDAO tables, test for non-empty files and cancel
 * timers. The three save methods share one pattern: query for a matching row, refresh its
 * last-select time and return if found, otherwise build and insert a new row. URL parsing takes
 * two steps: TruncateUrlPage isolates the query text, and urlSplit turns it into a map.
 */
package com.garrolor.safe.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.ProjectRecentBeanDao;
import com.garrolor.safe.greendao.gen.SelectMemberBeanDao;
import com.garrolor.safe.model.SelectPersonBean;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

/**
 * 系统工具类
 */
public class SystemUtils {
	
	public static Map<String, String> urlSplit(String URL) {
		Map<String, String> mapRequest = new HashMap<>();

		String[] arrSplit = null;

		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return mapRequest;
		}
		// 每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			// Only the text between the first and second '=' becomes the value, so "a=b=c" maps a
			// to b. A later duplicate key overwrites the earlier one.
			arrSplitEqual = strSplit.split("[=]");

			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

			} else {
				// Empty pieces, such as those from "&&", are skipped rather than stored under an
				// empty key.
				if (!"".equals(arrSplitEqual[0])) {
					// 只有参数没有值
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

	/**
	 * 去掉url中的路径，留下请求参数部分
	 *
	 * @param strURL
	 *            url地址
	 * @return url请求参数部分
	 */
	private static String TruncateUrlPage(String strURL) {
		String strAllParam = null;
		String[] arrSplit = null;

		// The whole URL is lowercased, so keys and values in the result are lowercase too.
		strURL = strURL.trim().toLowerCase();

		arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit.length > 1) {
				// The loop keeps only the last piece, so "a?b?c" returns "c". The result is null
				// when there is no '?', when nothing follows it, or when the URL is at most one
				// character long.
				for (int i = 1; i < arrSplit.length; i++) {
					strAllParam = arrSplit[i];
				}
			}
		}

		return strAllParam;
	}

	/**
	 * 返回是否开启通知功能
	 * @param context
	 * @return
	 */
	public static boolean isNotificationEnabled(Context context) {
		String CHECK_OP_NO_THROW = "checkOpNoThrow";
		String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

		AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;

		Class appOpsClass = null;
		try {
			// Looks up checkOpNoThrow and OP_POST_NOTIFICATION by reflection, and any of the
			// caught reflection failures makes the method return false.
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
					String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

			// The field is static, so the object passed to get is ignored.
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取当前的版本号
	 * @return
	 */
	public static String getCurrentVersionName(Context mcontext) {
		PackageManager packageManager = mcontext.getPackageManager();
		String currentVersion="";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(mcontext.getPackageName(), 0);
			String currentVersionName = packageInfo.versionName;
			// Drops the first character and the last two, so a six-character name yields
			// characters 1 to 3. A name shorter than three characters makes substring throw, which
			// is not caught here. A failed package lookup returns the empty string.
			currentVersion = currentVersionName.substring(1, currentVersionName.length()-2);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			LogUtil.d("PackageManager.NameNotFoundException");
		}
		return currentVersion;
	}

	/**
	 * Rows are keyed on userid, the person's pid and isBelong. An existing row only gets its
	 * last-select time refreshed and keeps its other fields, even if the name or project id
	 * changed. Otherwise a full row is inserted.
	 */
	public static void saveCurrentContants(final SelectPersonBean.ChildPerson childPerson, final String userid, final String isBelong, final long i) {
		List<SelectMemberBean> beans=new ArrayList<>();
		SelectMemberBeanDao selectMemberBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getSelectMemberBeanDao();
		if (selectMemberBeanDao.queryBuilder() != null) {
			beans = selectMemberBeanDao.queryBuilder().where(SelectMemberBeanDao.Properties.Userid.eq(userid), SelectMemberBeanDao.Properties.Selectid.eq(childPerson.getPid()),SelectMemberBeanDao.Properties.IsBelong.eq(isBelong)).list();
			if (beans.size()>0){
				SelectMemberBean selectMemberBean = beans.get(0);
				selectMemberBean.setLastSelectTime(DateUtils.getCurrTime());
				GreenDaoUtils.getSingleTon().getmDaoSession().update(selectMemberBean);
				return;
			}
		}

		SelectMemberBean selectMemberBean=new SelectMemberBean();
		selectMemberBean.setName(childPerson.getPname());
		selectMemberBean.setHeadimages(childPerson.getHeadimages());
		selectMemberBean.setOrg(childPerson.getOrg());
		selectMemberBean.setSelectid(Long.valueOf(childPerson.getPid()));
		selectMemberBean.setIsBelong(isBelong);
		selectMemberBean.setUserid(userid);
		selectMemberBean.setUuid(childPerson.getUuid());
		selectMemberBean.setProjectid(i);
		selectMemberBean.setUserOrgId(childPerson.getUserOrgId());
		selectMemberBean.setLastSelectTime(DateUtils.getCurrTime());
		selectMemberBeanDao.insertOrReplace(selectMemberBean);

	}

	/**
	 * Same lookup-or-insert as saveCurrentContants, but the id and name come from a
	 * SelectorMemberBean.
	 */
	public static void saveCurrentContants2(SelectorMemberBean childPerson, final String userid, final String isBelong, final long i) {
		List<SelectMemberBean> beans=new ArrayList<>();
		SelectMemberBeanDao selectMemberBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getSelectMemberBeanDao();
		if (selectMemberBeanDao.queryBuilder() != null) {
			beans = selectMemberBeanDao.queryBuilder().where(SelectMemberBeanDao.Properties.Userid.eq(userid), SelectMemberBeanDao.Properties.Selectid.eq(childPerson.getId()),SelectMemberBeanDao.Properties.IsBelong.eq(isBelong)).list();
			if (beans.size()>0){
				SelectMemberBean selectMemberBean = beans.get(0);
				selectMemberBean.setLastSelectTime(DateUtils.getCurrTime());
				GreenDaoUtils.getSingleTon().getmDaoSession().update(selectMemberBean);
				return;
			}
		}

		SelectMemberBean selectMemberBean=new SelectMemberBean();
		selectMemberBean.setName(childPerson.getName());
		selectMemberBean.setHeadimages(childPerson.getHeadimages());
		selectMemberBean.setOrg(childPerson.getOrg());
		selectMemberBean.setSelectid(Long.valueOf(childPerson.getId()));
		selectMemberBean.setIsBelong(isBelong);
		selectMemberBean.setUserid(userid);
		selectMemberBean.setUuid(childPerson.getUuid());
		selectMemberBean.setUserOrgId(childPerson.getUserOrgId());
		selectMemberBean.setProjectid(i);
		selectMemberBean.setLastSelectTime(DateUtils.getCurrTime());
		selectMemberBeanDao.insertOrReplace(selectMemberBean);

	}

	/**
	 * Rows are keyed on the user id and the project id. userid must parse as a long, or
	 * Long.valueOf throws NumberFormatException.
	 */
	public static void saveCurrentproject(NewCompanyBean.ProjectsBean childPerson, final String userid) {
				List<ProjectRecentBean> beans=new ArrayList<>();
		ProjectRecentBeanDao projectRecentBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
		if (projectRecentBeanDao.queryBuilder() != null) {
			beans = projectRecentBeanDao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(Long.valueOf(userid)), ProjectRecentBeanDao.Properties.ProjectId.eq(childPerson.getId())).list();
			if (beans.size()>0){
				ProjectRecentBean projectRecentBean = beans.get(0);
				projectRecentBean.setLastSelectTime(DateUtils.getCurrTime());
				GreenDaoUtils.getSingleTon().getmDaoSession().update(projectRecentBean);
				return;
			}
		}

		ProjectRecentBean selectMemberBean=new ProjectRecentBean();
		selectMemberBean.setProjectName(childPerson.getName());
		selectMemberBean.setProjectId(childPerson.getId());
		selectMemberBean.setUseid(Long.valueOf(userid));
		selectMemberBean.setLastSelectTime(DateUtils.getCurrTime());
		projectRecentBeanDao.insertOrReplace(selectMemberBean);

	}

	/**
	 * True only for an existing regular file longer than zero bytes, so directories and empty
	 * files give false.
	 */
	public static Boolean fileExists(final String filePath) {
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			if (file.length() > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	/**
	 * 检查文件名是否存在
	 *
	 * @param filePath
	 * @return
	 */
	public static Boolean pathExists(final String filePath, final Boolean is_detail) {
		Boolean path_exists;
		// With is_detail true, only the string is checked for being non-empty, without touching
		// the file system. Otherwise the result matches fileExists. A null is_detail throws
		// NullPointerException when unboxed.
		if (is_detail == true) {
			if (TextUtils.isEmpty(filePath)) {
				path_exists = false;
			} else
				path_exists = true;
		} else {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				if (file.length() > 0) {
					path_exists = true;
				} else {
					path_exists = false;
				}
			} else {
				path_exists = false;
			}
		}
		return path_exists;
	}

	/**
	 * Either argument may be null, and a null one is skipped.
	 */
	public static void stopTimer(Timer mTimer,TimerTask mTimerTask) {
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mTimerTask!=null){
			mTimerTask.cancel();

		}
	}

}
