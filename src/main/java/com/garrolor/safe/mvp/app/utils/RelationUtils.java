/*
 * Keeps the logged-in session state behind one lazily created shared instance. User, organisation,
 * project, location and menu-word values live in key-value preferences through PreferenceUtils,
 * and rows live in the greenDAO session from GreenDaoUtils. The user row is found from the name
 * and password already stored in preferences, so those must be set before any menu lookup. Its
 * function JSON is parsed by fastjson into FuctionBean trees, which the menu methods search by
 * code, keeping entries whose isShow is true at the levels each one filters. Recent projects are
 * saved per user with a last-selected time and read back newest first.
 */
package com.garrolor.safe.mvp.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greendao.gen.DailyAffairBeanDao;
import com.garrolor.safe.greendao.gen.HiddenPhotoBeanDao;
import com.garrolor.safe.greendao.gen.ProjectRecentBeanDao;
import com.garrolor.safe.greendao.gen.UserBeanDBDao;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PreferenceUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach every member through getSingleTon(). Apart from the menu cache, the instance holds
 * nothing in memory, so each getter reads preferences or the database again.
 */
public class RelationUtils {

    /**
     * Created on the first call to getSingleTon and kept for the life of the process.
     */
    private static RelationUtils utils;
    /**
     * Flat cache of the children of each visible menu_m_1_1 child, filled lazily by
     * get_FuctionBean(String) and get_CodeId when its size is zero. Only setMenu_list replaces it;
     * once filled, it is not rebuilt from the user row here.
     */
    private List<FuctionBean> menu_list = new ArrayList<>();

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static RelationUtils getSingleTon() {
        if (utils == null) {
            synchronized (RelationUtils.class) {
                if (utils == null) {
                    utils = new RelationUtils();
                }
            }
        }
        return utils;
    }

    /**
     * Replaces the cache outright. Passing an empty list makes the next lookup rebuild it from the
     * current user row, because the lazy fill runs only when the size is zero.
     */
    public void setMenu_list(List<FuctionBean> menu_list) {
        this.menu_list = menu_list;
    }

    public UserBeanDB getUserBeanDB() {
        UserBeanDB userBeanDB = null;
        try {
            // Matches the row on the user name and the hash of the password stored in
            // preferences, or on the password itself for a row written before rows kept the hash
            // (the next home load writes it again with the hash). No match returns null. An
            // exception, such as more than one matching row for unique(), returns a new empty bean
            // that is not saved.
            userBeanDB = GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().queryBuilder().where(UserBeanDBDao.Properties._user_name.eq(getSingleTon().getUserName())).where(UserBeanDBDao.Properties._user_password.in(getSingleTon().getUserPWDHash(), getSingleTon().getUserPWD())).unique();
        } catch (Exception e) {
            userBeanDB = new UserBeanDB();
        }
        return userBeanDB;
    }

    /**
     * 获得符合的APP菜单列表
     * @param list
     * @return
     */
    public List<FuctionBean> get_function(List<FuctionBean> list) {
        // Keeps input order and drops entries whose isShow is false; an empty input gives an empty
        // list, and the input list itself is not changed.
        List<FuctionBean> list_temp = new ArrayList<>();
        for (FuctionBean fuctionBean:list) {
            if(fuctionBean.isShow()){
                list_temp.add(fuctionBean);
            }
        }
        return list_temp;
    }

    /**
     * 获得符合的APP菜单列表
     * @return
     */
    public List<FuctionBean> get_function() {
        List<FuctionBean> list = new ArrayList<>();
        // Parses the function JSON of the current user row on every call, so each call queries the
        // database and builds a fresh tree that callers may change freely.
        List<FuctionBean> list_function = JSONArray.parseArray(RelationUtils.getSingleTon().getUserBeanDB().get_function(),FuctionBean.class);
        for (FuctionBean fuctionBean:list_function) {
            // Only the first top-level entry whose code matches menu_m_1_1, ignoring case, is
            // used, and its children are filtered by isShow. The break skips any later entry with
            // the same code; if none matches, the result is empty.
            if(fuctionBean.getCode().equalsIgnoreCase("menu_m_1_1")){
                for (FuctionBean fuctionBean1:fuctionBean.getChildren()) {
                    if(fuctionBean1.isShow()){
                        list.add(fuctionBean1);
                    }
                }
                break;
            }
        }
        return list;
    }

    /**
     * 获得符合的APP菜单列表
     * @return
     */
    public List<FuctionBean> get_function(String _code) {
        List<FuctionBean> list = new ArrayList<>();
        // Same walk as get_function() but for the caller's top-level code, compared ignoring case;
        // for example, get_function("menu_m_1_4") returns the visible children of that entry.
        List<FuctionBean> list_function = JSONArray.parseArray(RelationUtils.getSingleTon().getUserBeanDB().get_function(),FuctionBean.class);
        for (FuctionBean fuctionBean:list_function) {
            if(fuctionBean.getCode().equalsIgnoreCase(_code)){
                for (FuctionBean fuctionBean1:fuctionBean.getChildren()) {
                    if(fuctionBean1.isShow()){
                        list.add(fuctionBean1);
                    }
                }
                break;
            }
        }
        return list;
    }

    /**
     * 获得符合权限的具体菜单,按父级然后再找
     * @param _code
     * @return
     */
    public FuctionBean get_FuctionBean(String _code,String father_code) {
        // Searches only the visible children of father_code, so a child that exists but is hidden
        // is reported as not found. A miss returns a new FuctionBean rather than null, so callers
        // can read the result without a null check.
        for (FuctionBean fuctionBean:get_function(father_code)) {
            if(fuctionBean.getCode().equalsIgnoreCase(_code)){
                return fuctionBean;
            }
        }
        return new FuctionBean();
    }

    /**
     * 获得符合权限的具体菜单,循环解析
     * @param _code
     * @return
     */
    public FuctionBean get_FuctionBean(String _code) {
        // The lazy fill adds the children of every visible menu_m_1_1 child without an isShow
        // filter at this level. The loop below then returns the first code match ignoring case, or
        // a new empty bean.
        if(menu_list.size() == 0){
            for (FuctionBean fuctionBean_c:get_function()) {
                for (FuctionBean fuctionBean1:fuctionBean_c.getChildren()) {
                    menu_list.add(fuctionBean1);
                }
            }
        }
        for (FuctionBean fuctionBean:menu_list) {
            if(fuctionBean.getCode().equalsIgnoreCase(_code)){
                return fuctionBean;
            }
        }
        return new FuctionBean();
    }

    /**
     * 获得符合权限的查看明细菜单
     * @param _code
     * @return
     */
    public FuctionBean get_LookFunctionBean(String _code) {
        // The parent comes from get_FuctionBean(code, father), which yields only a visible entry
        // or a new bean. Its children are then matched by exact, case-sensitive code and are not
        // filtered by isShow.
        FuctionBean fuctionBean = get_FuctionBean("menu_m_2_122","menu_m_1_4");
        if(fuctionBean.isShow()){
            for (FuctionBean fuctionBean1:fuctionBean.getChildren()) {
                if(fuctionBean1.getCode().equals(_code)){
                    return fuctionBean1;
                }
            }
        }
        return new FuctionBean();
    }

    /**
     * 获取常用功能
     * @param _code
     * @return
     */
    public List<FuctionBean> get_usual_function(String _code) {
        List<FuctionBean> return_list = new ArrayList<>();
        List<FuctionBean> list_function = JSONArray.parseArray(RelationUtils.getSingleTon().getUserBeanDB().get_function(),FuctionBean.class);
        // Keeps scanning after a match: every menu_m_1_1 entry, and every child of it whose code
        // equals _code ignoring case, adds its visible children. So two matching children have
        // their visible children appended in order.
        for (FuctionBean fuctionBean:list_function) {
            if(fuctionBean.getCode().equalsIgnoreCase("menu_m_1_1")){
                for (FuctionBean fuctionBean1:fuctionBean.getChildren()) {
                    if(fuctionBean1.getCode().equalsIgnoreCase(_code)){
                        for (FuctionBean fuctionBean2 : fuctionBean1.getChildren()) {
                            if(fuctionBean2.isShow()){
                                return_list.add(fuctionBean2);
                            }
                        }
                    }
                }
            }
        }
        return return_list;
    }

    /**
     * 获取常用功能
     * @param pos
     * @return
     */
    public List<FuctionBean> get_usual_function(int pos) {
        // pos is used only in the size check below. A pos larger than the number of menu_m_1_1
        // children ends the search with an empty list; otherwise pos does not change the result.
        // With 3 children, pos 0 to 3 give the same list and pos 4 gives an empty one.
        List<FuctionBean> return_list = new ArrayList<>();
        List<FuctionBean> list_function = JSONArray.parseArray(RelationUtils.getSingleTon().getUserBeanDB().get_function(),FuctionBean.class);
        outer:
        for (FuctionBean fuctionBean:list_function) {
            if(fuctionBean.getCode().equalsIgnoreCase("menu_m_1_1")){
                if(pos > fuctionBean.getChildren().size()){
                    break;
                }
                // Take the first visible child; if none is visible, keep looking
                for (FuctionBean fuctionBean1:fuctionBean.getChildren()) {
                    if(fuctionBean1.isShow()){
                        for (FuctionBean fuctionBean2 : fuctionBean1.getChildren()) {
                            if(fuctionBean2.isShow()){
                                return_list.add(fuctionBean2);
                            }
                        }
                        // The labelled break ends both loops at the first visible child. Only its
                        // visible children are returned, and the list is empty when it has none,
                        // even if a later child has some.
                        break outer;
                    }
                }
            }
        }
        return return_list;
    }

    /**
     * 获取常用功能列表
     * @return
     */
    public List<FuctionBean> get_usual_function() {
        // A null or empty stored list falls back to get_usual_function(0), the visible children of
        // the first visible menu_m_1_1 child. A stored list is returned as saved, with no isShow
        // filter and no check against the current function tree.
        if(TextUtils.isEmpty(RelationUtils.getSingleTon().getUserBeanDB().get_usual_function()))
            return get_usual_function(0);
        else
            return JSONArray.parseArray(RelationUtils.getSingleTon().getUserBeanDB().get_usual_function(),FuctionBean.class);
    }

    /**
     * 单独保存用户常用功能
     */
    public void save_usual_function(FuctionBean fuctionBean) {
        if (fuctionBean != null) {
            // The select flag is set on the caller's own bean before it is compared and stored, so
            // the saved JSON records it as selected.
            fuctionBean.setSelect(true);
            UserBeanDB userBeanDB = getUserBeanDB();
            List<FuctionBean> list = JSONArray.parseArray(userBeanDB.get_usual_function(),FuctionBean.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            // Duplicates are caught by List.contains, so what counts as the same function depends
            // on FuctionBean.equals. The whole list is then written back as JSON, and
            // insertOrReplace overwrites the row that has the same key.
            if (!list.contains(fuctionBean)) {
                list.add(fuctionBean);
            }
            userBeanDB.set_usual_function(JSON.toJSONString(list));
            GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(userBeanDB);
        }
    }

    /**
     * 保存用户常用功能
     * @param list
     */
    public void save_usual_function(List<?> list) {
        // The given list replaces the stored one rather than being merged with it, and it is
        // serialised as given, whatever its element type.
        if(list != null){
            RelationUtils.getSingleTon().getUserBeanDB().set_usual_function(JSON.toJSONString(list));
            GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(RelationUtils.getSingleTon().getUserBeanDB());
        }
    }

    /**
     * 获取project列表
     *
     * @return
     */
    public List<ProjectRecentBean> getProjectListDB() {
        // Starts as an empty list, so an exception in the queries below, which is only printed,
        // still gives an empty result rather than null.
        List<ProjectRecentBean> memberList = new ArrayList<>();
        try {
            ProjectRecentBeanDao memberDao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
            List<ProjectRecentBean> memberList_all = memberDao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(getUserID())).list();
            // Rows belong to the user id in preferences and come back most recently selected
            // first, the order that saveProjectDB keeps by stamping LastSelectTime.
            memberList = memberDao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(getUserID())).orderDesc(ProjectRecentBeanDao.Properties.LastSelectTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberList;
    }

    public String getProjectName() {
        // Compares the project id stored in preferences with the user's recent rows, reading the
        // whole list from the database each time. The first match wins, and no match or a null or
        // empty name gives an empty string.
        String projectName = "";
        List<ProjectRecentBean> projectListDB = getProjectListDB();
        for (ProjectRecentBean bean : projectListDB) {
            if (bean.getProjectId() == getProjectID()) {
                projectName = TextUtils.isEmpty(bean.getProjectName()) ? "" : bean.getProjectName();
                return projectName;
            }
        }
        return projectName;
    }

    public void setUtilsProjectName(){

    }

    public void saveProjectDB(NewCompanyBean.ProjectsBean projectsBean) {

        ProjectRecentBeanDao memberDao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();

        // A row is reused only when user id, project name and project id all match, so a renamed
        // project gets a new row. unique() throws if several rows match, and nothing here catches
        // that.
        ProjectRecentBean projectRecentBean = memberDao.queryBuilder()
                .where(ProjectRecentBeanDao.Properties.Useid.eq(getUserID()))
                .where(ProjectRecentBeanDao.Properties.ProjectName.eq(projectsBean.getName()))
                .where(ProjectRecentBeanDao.Properties.ProjectId.eq(projectsBean.getId())).unique();
        if (projectRecentBean == null) {
            projectRecentBean = new ProjectRecentBean();
            projectRecentBean.setProjectName(projectsBean.getName());
            projectRecentBean.setProjectId(projectsBean.getId());
            projectRecentBean.setUuid(projectsBean.getUuid());
            projectRecentBean.setUseid(getUserID());
        }
        // Stamped on both new and existing rows, so picking a project again moves it to the front
        // of getProjectListDB. Selecting A, then B, then A again lists A before B.
        projectRecentBean.setLastSelectTime(DateUtils.getCurrTime());
        memberDao.insertOrReplace(projectRecentBean);
    }

    public String getUserName() {
        // This getter and the others written with TextUtils.isEmpty turn a missing, null or empty
        // value into an empty string, so they never return null.
        return TextUtils.isEmpty(PreferenceUtils.getString("user", "")) ? "" : PreferenceUtils.getString("user", "");
    }

    public String getUserPWD() {
        return TextUtils.isEmpty(PreferenceUtils.getString("pwd", "")) ? "" : PreferenceUtils.getString("pwd", "");
    }

    /**
     * What the user row keeps in place of the password: the SHA-256 (hex) of the user name and
     * password, so the row still matches the same login without holding the password itself.
     */
    public String getUserPWDHash() {
        try {
            StringBuilder hex = new StringBuilder();
            // Name and password are joined with a colon before hashing, so the same password under
            // another user name gives a different hash. Each of the 32 digest bytes becomes two
            // lowercase hex digits, 64 characters in all. Both preference values must be stored
            // before this is read.
            for (byte b : MessageDigest.getInstance("SHA-256").digest((getUserName() + ":" + getUserPWD()).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Java platforms must provide SHA-256 and UTF-8, so this path is not expected. The
            // exception is wrapped unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public String getUserCode() {
        return TextUtils.isEmpty(PreferenceUtils.getString("code", "")) ? "" : PreferenceUtils.getString("code", "");
    }

    public void setUserName(String _name) {
        PreferenceUtils.put("user", _name);
    }

    public String getName() {
        return TextUtils.isEmpty(PreferenceUtils.getString("name", "")) ? "" : PreferenceUtils.getString("name", "");
    }

    public void setName(String _name) {
        PreferenceUtils.put("name", _name);
    }

    public void setEnterpriseName(String _name) {
        PreferenceUtils.put("enterpriseName", _name);
    }

    public String getEnterpriseName() {
        return TextUtils.isEmpty(PreferenceUtils.getString("enterpriseName", "")) ? "" : PreferenceUtils.getString("enterpriseName", "");
    }

    public void setUserPWD(String _pwd) {
        PreferenceUtils.put("pwd", _pwd);
    }

    public void setUserUUID(String _uuid) {
        PreferenceUtils.put("uuid", _uuid);
    }

    public String getUserUUID() {
        return TextUtils.isEmpty(PreferenceUtils.getString("uuid", "")) ? "" : PreferenceUtils.getString("uuid", "");
    }

    //添加OrgToken标识
    public void setUserOrgToken(String _uuid) {
        PreferenceUtils.put("orgToken", _uuid);
    }

    public String getUserOrgToken() {
        return TextUtils.isEmpty(PreferenceUtils.getString("orgToken", "")) ? "" : PreferenceUtils.getString("orgToken", "");
    }

    //添加UserOrgUuid标识
    public void setUserOrgUuid(String _uuid) {
        PreferenceUtils.put("userOrgUuid", _uuid);
    }

    public String getUserOrgUuid() {
        return TextUtils.isEmpty(PreferenceUtils.getString("userOrgUuid", "")) ? "" : PreferenceUtils.getString("userOrgUuid", "");
    }

    //添加UserOrgId标识
    public void setUserOrgId(int _id) {
        // Read back by getUserOrgId with 0 when unset. That value is also one of the filters on
        // hidden-photo rows in getHiddenQuick and isExistHiddenQuick.
        PreferenceUtils.put("userOrgId", _id);
    }

    public int getUserOrgId() {
        return PreferenceUtils.getInt("userOrgId", 0);
    }

    public void setUserCode(String _code) {
        PreferenceUtils.put("code", _code);
    }

    //存储用户登录后的token
    public void setUserToken(String _token) {
        PreferenceUtils.put("token", _token);
    }

    public String getUserToken() {
        return TextUtils.isEmpty(PreferenceUtils.getString("token", "")) ? "" : PreferenceUtils.getString("token", "");
    }

    public void setCreateMeeting(Boolean isCreate) {
        // The Boolean is unboxed here, so a null argument throws a NullPointerException before
        // anything is written; setIsEnterprise behaves the same.
        PreferenceUtils.put("create", isCreate.booleanValue());
    }

    public Boolean getCreateMeeting() {
        return PreferenceUtils.getBoolean("create", false);
    }

    public void setLongitude(String longitude) {
        PreferenceUtils.put("longitude", longitude);
    }

    public String getLongitude() {
        return PreferenceUtils.getString("longitude", "");
    }

    public void setLatitude(String latitude) {
        PreferenceUtils.put("latitude", latitude);
    }

    public String getLatitude() {
        return PreferenceUtils.getString("latitude", "");
    }

    public void setWbsName(String wbsName) {
        PreferenceUtils.put("wbsName", wbsName);
    }

    public String getWbsName() {
        return PreferenceUtils.getString("wbsName", "");
    }

    public void setUserID(int _userID) {
        PreferenceUtils.put("userID", _userID);
    }

    public int getUserID() {
        // Gives -1 when no user id was stored. The recent-project and hidden-photo queries then
        // filter on -1 and find only rows saved with that id.
        return PreferenceUtils.getInt("userID", -1);
    }

    /**
     * 存储当前选中项目的时候，存入Uuid字段
     **/
    public void setProjectUUID(String _uuid) {
        PreferenceUtils.put("project_uuid", _uuid);
    }

    public String getProjectUUID() {
        return PreferenceUtils.getString("project_uuid", "");
    }

    /**
     * 当前公司是否为企业
     **/
    public void setIsEnterprise(Boolean enterprise) {
        PreferenceUtils.put("isEnterprise", enterprise.booleanValue());
    }

    public Boolean isEnterprise() {
        return PreferenceUtils.getBoolean("isEnterprise", false);
    }

    /**
     * 存储当前选中公司的时候，存入Uuid字段
     **/
    public void setOrgUUID(String orgUUID) {
        PreferenceUtils.put("org_uuid", orgUUID);
    }

    public String getOrgUUID() {
        return PreferenceUtils.getString("org_uuid", "");
    }

    public void setProjectID(int _projectid) {
        PreferenceUtils.put("projectid", _projectid);
    }

    public void setProjectCurrentId(String _projectid) {
        PreferenceUtils.put("currentProjectid", _projectid);
    }

    public String getProjectCurrentId() {
        return PreferenceUtils.getString("currentProjectid", "");
    }

    public void setWord_m_1_1_1(String name) {
        PreferenceUtils.put("word_m_1_1_1", name);
    }

    public String getWord_m_1_1_1() {
        return PreferenceUtils.getString("word_m_1_1_1", "");
    }

    public void setWord_m_1_1_2(String name) {
        PreferenceUtils.put("word_m_1_1_2", name);
    }

    public String getWord_m_1_1_2() {
        return PreferenceUtils.getString("word_m_1_1_2", "");
    }

    public void setWord_m_1_1_3(String name) {
        PreferenceUtils.put("word_m_1_1_3", name);
    }

    public String getWord_m_1_1_3() {
        return PreferenceUtils.getString("word_m_1_1_3", "");
    }

    public void setWord_m_1_1_4(String name) {
        PreferenceUtils.put("word_m_1_1_4", name);
    }

    public String getWord_m_1_1_4() {
        return PreferenceUtils.getString("word_m_1_1_4", "");
    }

    public void setWord_m_1_1_5(String name) {
        PreferenceUtils.put("word_m_1_1_5", name);
    }

    public String getWord_m_1_1_5() {
        return PreferenceUtils.getString("word_m_1_1_5", "");
    }

    public void setWord_m_3_225_1(String name) {
        PreferenceUtils.put("word_m_3_225_1", name);
    }

    public String getWord_m_3_225_1() {
        return PreferenceUtils.getString("word_m_3_225_1", "");
    }

    public void setWord_m_3_225_2(String name) {
        PreferenceUtils.put("word_m_3_225_2", name);
    }

    public String getWord_m_3_225_2() {
        return PreferenceUtils.getString("word_m_3_225_2", "");
    }

    public void setWord_m_3_225_3(String name) {
        PreferenceUtils.put("word_m_3_225_3", name);
    }

    public String getWord_m_3_225_3() {
        return PreferenceUtils.getString("word_m_3_225_3", "");
    }

    public void setWord_m_3_225_4(String name) {
        PreferenceUtils.put("word_m_3_225_4", name);
    }

    public String getWord_m_3_225_4() {
        return PreferenceUtils.getString("word_m_3_225_4", "");
    }

    public void setWord_m_3_225_5(String name) {
        PreferenceUtils.put("word_m_3_225_5", name);
    }

    public String getWord_m_3_225_5() {
        return PreferenceUtils.getString("word_m_3_225_5", "");
    }

    public void setWord_m_3_221_1(String name) {
        PreferenceUtils.put("word_m_3_221_1", name);
    }

    public String getWord_m_3_221_1() {
        return PreferenceUtils.getString("word_m_3_221_1", "");
    }

    public void setWord_m_3_222_1(String name) {
        PreferenceUtils.put("word_m_3_222_1", name);
    }

    public String getWord_m_3_222_1() {
        return PreferenceUtils.getString("word_m_3_222_1", "");
    }

    public void setWord_m_3_219_1(String name) {
        PreferenceUtils.put("word_m_3_219_1", name);
    }

    public String getWord_m_3_219_1() {
        return PreferenceUtils.getString("word_m_3_219_1", "");
    }

    public void setWord_m_3_227_1(String name) {
        PreferenceUtils.put("word_m_3_227_1", name);
    }

    public String getWord_m_3_227_1() {
        return PreferenceUtils.getString("word_m_3_227_1", "");
    }

    public void setWord_m_3_122_1(String name) {
        PreferenceUtils.put("word_m_3_122_1", name);
    }

    public String getWord_m_3_122_1() {
        return PreferenceUtils.getString("word_m_3_122_1", "");
    }

    public void setWord_m_3_261_1(String name) {
        PreferenceUtils.put("word_m_3_261_1", name);
    }

    public String getWord_m_3_261_1() {
        return PreferenceUtils.getString("word_m_3_261_1", "");
    }

    public void setWord_m_3_261_2(String name) {
        PreferenceUtils.put("word_m_3_261_2", name);
    }

    public String getWord_m_3_261_2() {
        return PreferenceUtils.getString("word_m_3_261_2", "");
    }

    public void setWord_m_3_261_3(String name) {
        PreferenceUtils.put("word_m_3_261_3", name);
    }

    public String getWord_m_3_261_3() {
        return PreferenceUtils.getString("word_m_3_261_3", "");
    }

    public void setWord_m_3_261_4(String name) {
        PreferenceUtils.put("word_m_3_261_4", name);
    }

    public String getWord_m_3_261_4() {
        return PreferenceUtils.getString("word_m_3_261_4", "");
    }

    public void setWord_m_3_261_5(String name) {
        PreferenceUtils.put("word_m_3_261_5", name);
    }

    public String getWord_m_3_261_5() {
        return PreferenceUtils.getString("word_m_3_261_5", "");
    }

    public void setWord_m_3_228_1(String name) {
        PreferenceUtils.put("word_m_3_228_1", name);
    }

    public String getWord_m_3_228_1() {
        return PreferenceUtils.getString("word_m_3_228_1", "");
    }

    public void setWord_m_2_127_1(String name) {
        PreferenceUtils.put("word_m_2_127_1", name);
    }

    public String getWord_m_2_127_1() {
        return PreferenceUtils.getString("word_m_2_127_1", "");
    }

    public void setDictEmpty() {
        // Writes an empty string to each of the 22 word_m_* keys that have getters above, so every
        // one of those getters then returns an empty string.
        RelationUtils.getSingleTon().setWord_m_1_1_1("");
        RelationUtils.getSingleTon().setWord_m_3_225_1("");
        RelationUtils.getSingleTon().setWord_m_3_221_1("");
        RelationUtils.getSingleTon().setWord_m_3_222_1("");
        RelationUtils.getSingleTon().setWord_m_3_219_1("");
        RelationUtils.getSingleTon().setWord_m_3_227_1("");
        RelationUtils.getSingleTon().setWord_m_3_122_1("");
        RelationUtils.getSingleTon().setWord_m_1_1_2("");
        RelationUtils.getSingleTon().setWord_m_1_1_3("");
        RelationUtils.getSingleTon().setWord_m_1_1_4("");
        RelationUtils.getSingleTon().setWord_m_1_1_5("");
        RelationUtils.getSingleTon().setWord_m_3_225_2("");
        RelationUtils.getSingleTon().setWord_m_3_225_3("");
        RelationUtils.getSingleTon().setWord_m_3_225_4("");
        RelationUtils.getSingleTon().setWord_m_3_225_5("");
        RelationUtils.getSingleTon().setWord_m_3_261_1("");
        RelationUtils.getSingleTon().setWord_m_3_261_2("");
        RelationUtils.getSingleTon().setWord_m_3_261_3("");
        RelationUtils.getSingleTon().setWord_m_3_261_4("");
        RelationUtils.getSingleTon().setWord_m_3_261_5("");
        RelationUtils.getSingleTon().setWord_m_3_228_1("");
        RelationUtils.getSingleTon().setWord_m_2_127_1("");
    }

    public int getProjectID() {
        // Gives -1 when unset; getProjectName compares recent rows against this value.
        return PreferenceUtils.getInt("projectid", -1);
    }

    public void setJudgeID(String judgeID) {
        PreferenceUtils.put("judgeID", judgeID);
    }

    public String getJudgeId() {
        // Unlike the other string getters, an unset judgeID reads as 项目 rather than an empty
        // string.
        final String judgeID = PreferenceUtils.getString("judgeID", "项目");
        return judgeID;
    }

    public void setEnterpriseId(int enterpriseId) {
        PreferenceUtils.put("enterpriseId", enterpriseId);
    }

    public int getEnterpriseId() {
        // Enterprise, area and enterprise-child ids all read as -1 when unset, while getUserOrgId
        // and getBadgeCount use 0.
        return PreferenceUtils.getInt("enterpriseId", -1);
    }

    public void setAreaId(int enterpriseId) {
        PreferenceUtils.put("areaId", enterpriseId);
    }

    public int getAreaId() {
        return PreferenceUtils.getInt("areaId", -1);
    }

    public void setAreaName(String areaName) {
        PreferenceUtils.put("areaName", areaName);
    }

    public String getAreaName() {
        return PreferenceUtils.getString("areaName", "");
    }

    public void setEnterpriseChildId(int id) {
        PreferenceUtils.put("enterpriseChildId", id);
    }

    public void getEnterpriseChildId(int enterpriseId) {
        PreferenceUtils.put("enterpriseChildId", enterpriseId);
    }

    public int getEnterpriseChildId() {
        return PreferenceUtils.getInt("enterpriseChildId", -1);
    }

    public void setEnterpriseChildName(String name) {
        PreferenceUtils.put("enterpriseChildName", name);
    }

    public String getEnterpriseChildName() {
        return PreferenceUtils.getString("enterpriseChildName", "");
    }

    public void setXiongan(int type) {
        PreferenceUtils.put("isXiongan", type);
    }

    public Boolean isXiongan() {

        // Only a stored 1 counts as true; the default 0 and any other number give false.
        int type = PreferenceUtils.getInt("isXiongan", 0);
        if (type == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得符合权限的具体菜单,循环解析
     * @param _menu
     * @return ID
     */
    public long get_CodeId(Activity activity,String _menu) {
        // Uses the same lazy cache fill as get_FuctionBean(String). It returns -1 when no cached
        // entry has the code; a match is found ignoring case and its id string is parsed, so a
        // non-numeric id throws NumberFormatException.
        long id = -1;
        if(menu_list.size() == 0){
            for (FuctionBean fuctionBean_c:get_function()) {
                for (FuctionBean fuctionBean1:fuctionBean_c.getChildren()) {
                    menu_list.add(fuctionBean1);
                }
            }
        }
        for (FuctionBean fuctionBean:menu_list) {
            if(fuctionBean.getCode().equalsIgnoreCase(_menu)){
                id = Long.parseLong(fuctionBean.getId());
                break;
            }
        }
        return id;
    }

    public DailyAffairBeanDao getDailyDao(){
        // Fetches the DAO from the shared greenDAO session on each call rather than holding it.
        return GreenDaoUtils.getSingleTon().getmDaoSession().getDailyAffairBeanDao();
    }

    public void setBadgeCount(int badgeCount) {
        PreferenceUtils.put("badgeCount", badgeCount);
    }

    public int getBadgeCount() {
        return PreferenceUtils.getInt("badgeCount", 0);
    }

    public void setSelectData(String data) {
        PreferenceUtils.put("selectData", data);
    }

    public String getSelectData() {
        return PreferenceUtils.getString("selectData","");
    }

    public void setProjectData(String data) {
        PreferenceUtils.put("selectData", data);
    }

    public String getProjectData() {
        return PreferenceUtils.getString("selectData","");
    }

    /**
     * 获取线上隐患表的快捷数据
     */
    public HiddenPhotoBean getHiddenQuick(){
        HiddenPhotoBeanDao hiddenPhotoBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
        // Filters on the user id and org id from preferences and on the project id from
        // YBaseApplication, compared as a string. unique() returns null when no row matches and
        // throws when more than one does.
        return hiddenPhotoBeanDao.queryBuilder()
                .where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId() + ""))
                .where(HiddenPhotoBeanDao.Properties.UserOrgId.eq(RelationUtils.getSingleTon().getUserOrgId() ))
                .unique();
    }

    /**
     * 获取当前用户是否有快捷数据
     */
    public Boolean isExistHiddenQuick(){
        HiddenPhotoBeanDao hiddenPhotoBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
        HiddenPhotoBean unique = hiddenPhotoBeanDao.queryBuilder()
                .where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId() + ""))
                .where(HiddenPhotoBeanDao.Properties.UserOrgId.eq(RelationUtils.getSingleTon().getUserOrgId() ))
                .unique();
        // Runs the same three filters as getHiddenQuick, so this is true exactly when that method
        // would return a row.
        if(unique != null){
            return true;
        }
        return false;
    }
}
