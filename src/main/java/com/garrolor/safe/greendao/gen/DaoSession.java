/*
 * Builds and holds one DAO for each of eleven entity types, all sharing the Database passed in.
 * For each DAO, the constructor copies its DaoConfig from the supplied map and sets up an identity
 * scope of the requested type on the copy. It then constructs the DAO with that copy and this
 * session, and registers the DAO against its entity class so that AbstractDaoSession's
 * entity-based calls can find it. The configs are kept in fields because clear() reaches the
 * identity scopes through them. The getters hand out the same DAO instances for the session's
 * whole life.
 */
package com.garrolor.safe.greendao.gen;

import com.garrolor.safe.greeenbean.DailyAffairBean;
import com.garrolor.safe.greeenbean.EducationClassBean;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greeenbean.IndustryDictBean;
import com.garrolor.safe.greeenbean.IssuesBean;
import com.garrolor.safe.greeenbean.LastCopyerBean;
import com.garrolor.safe.greeenbean.LastReviewBean;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.model.bean.TechnologyListBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own copy and owns the identity scope in which the matching DAO
     * caches entities by key.
     */
    private final DaoConfig userBeanDBDaoConfig;
    private final DaoConfig technologyListBeanDaoConfig;
    private final DaoConfig educationClassBeanDaoConfig;
    private final DaoConfig dailyAffairBeanDaoConfig;
    private final DaoConfig hiddenPhotoBeanDaoConfig;
    private final DaoConfig projectRecentBeanDaoConfig;
    private final DaoConfig issuesBeanDaoConfig;
    private final DaoConfig selectMemberBeanDaoConfig;
    private final DaoConfig industryDictBeanDaoConfig;
    private final DaoConfig lastCopyerBeanDaoConfig;
    private final DaoConfig lastReviewBeanDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every getter call returns
     * the same object.
     */
    private final UserBeanDBDao userBeanDBDao;
    private final TechnologyListBeanDao technologyListBeanDao;
    private final EducationClassBeanDao educationClassBeanDao;
    private final DailyAffairBeanDao dailyAffairBeanDao;
    private final HiddenPhotoBeanDao hiddenPhotoBeanDao;
    private final ProjectRecentBeanDao projectRecentBeanDao;
    private final IssuesBeanDao issuesBeanDao;
    private final SelectMemberBeanDao selectMemberBeanDao;
    private final IndustryDictBeanDao industryDictBeanDao;
    private final LastCopyerBeanDao lastCopyerBeanDao;
    private final LastReviewBeanDao lastReviewBeanDao;

    /**
     * Precondition: the map must hold an entry for each of the eleven DAO classes below. A missing
     * entry makes get return null, and the clone that follows throws NullPointerException before
     * the session is usable.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the config stored in the map, so separate
        // sessions built from the same map do not share one identity scope.
        userBeanDBDaoConfig = daoConfigMap.get(UserBeanDBDao.class).clone();
        userBeanDBDaoConfig.initIdentityScope(type);

        technologyListBeanDaoConfig = daoConfigMap.get(TechnologyListBeanDao.class).clone();
        technologyListBeanDaoConfig.initIdentityScope(type);

        educationClassBeanDaoConfig = daoConfigMap.get(EducationClassBeanDao.class).clone();
        educationClassBeanDaoConfig.initIdentityScope(type);

        dailyAffairBeanDaoConfig = daoConfigMap.get(DailyAffairBeanDao.class).clone();
        dailyAffairBeanDaoConfig.initIdentityScope(type);

        hiddenPhotoBeanDaoConfig = daoConfigMap.get(HiddenPhotoBeanDao.class).clone();
        hiddenPhotoBeanDaoConfig.initIdentityScope(type);

        projectRecentBeanDaoConfig = daoConfigMap.get(ProjectRecentBeanDao.class).clone();
        projectRecentBeanDaoConfig.initIdentityScope(type);

        issuesBeanDaoConfig = daoConfigMap.get(IssuesBeanDao.class).clone();
        issuesBeanDaoConfig.initIdentityScope(type);

        selectMemberBeanDaoConfig = daoConfigMap.get(SelectMemberBeanDao.class).clone();
        selectMemberBeanDaoConfig.initIdentityScope(type);

        industryDictBeanDaoConfig = daoConfigMap.get(IndustryDictBeanDao.class).clone();
        industryDictBeanDaoConfig.initIdentityScope(type);

        lastCopyerBeanDaoConfig = daoConfigMap.get(LastCopyerBeanDao.class).clone();
        lastCopyerBeanDaoConfig.initIdentityScope(type);

        lastReviewBeanDaoConfig = daoConfigMap.get(LastReviewBeanDao.class).clone();
        lastReviewBeanDaoConfig.initIdentityScope(type);

        // DAOs are constructed only after every config is ready, since each DAO takes its config
        // and this session at construction.
        userBeanDBDao = new UserBeanDBDao(userBeanDBDaoConfig, this);
        technologyListBeanDao = new TechnologyListBeanDao(technologyListBeanDaoConfig, this);
        educationClassBeanDao = new EducationClassBeanDao(educationClassBeanDaoConfig, this);
        dailyAffairBeanDao = new DailyAffairBeanDao(dailyAffairBeanDaoConfig, this);
        hiddenPhotoBeanDao = new HiddenPhotoBeanDao(hiddenPhotoBeanDaoConfig, this);
        projectRecentBeanDao = new ProjectRecentBeanDao(projectRecentBeanDaoConfig, this);
        issuesBeanDao = new IssuesBeanDao(issuesBeanDaoConfig, this);
        selectMemberBeanDao = new SelectMemberBeanDao(selectMemberBeanDaoConfig, this);
        industryDictBeanDao = new IndustryDictBeanDao(industryDictBeanDaoConfig, this);
        lastCopyerBeanDao = new LastCopyerBeanDao(lastCopyerBeanDaoConfig, this);
        lastReviewBeanDao = new LastReviewBeanDao(lastReviewBeanDaoConfig, this);

        // Registration maps each entity class to its DAO. An entity whose class is not registered
        // here cannot be handled through the session's generic insert, update, load or delete
        // methods.
        registerDao(UserBeanDB.class, userBeanDBDao);
        registerDao(TechnologyListBean.class, technologyListBeanDao);
        registerDao(EducationClassBean.class, educationClassBeanDao);
        registerDao(DailyAffairBean.class, dailyAffairBeanDao);
        registerDao(HiddenPhotoBean.class, hiddenPhotoBeanDao);
        registerDao(ProjectRecentBean.class, projectRecentBeanDao);
        registerDao(IssuesBean.class, issuesBeanDao);
        registerDao(SelectMemberBean.class, selectMemberBeanDao);
        registerDao(IndustryDictBean.class, industryDictBeanDao);
        registerDao(LastCopyerBean.class, lastCopyerBeanDao);
        registerDao(LastReviewBean.class, lastReviewBeanDao);
    }
    
    /**
     * Empties the identity scope of each DAO, so later queries build fresh entity objects from the
     * database instead of returning instances already held in memory. No rows are changed. Each
     * config is listed by hand, so a DAO added to the constructor must also be added here.
     */
    public void clear() {
        userBeanDBDaoConfig.clearIdentityScope();
        technologyListBeanDaoConfig.clearIdentityScope();
        educationClassBeanDaoConfig.clearIdentityScope();
        dailyAffairBeanDaoConfig.clearIdentityScope();
        hiddenPhotoBeanDaoConfig.clearIdentityScope();
        projectRecentBeanDaoConfig.clearIdentityScope();
        issuesBeanDaoConfig.clearIdentityScope();
        selectMemberBeanDaoConfig.clearIdentityScope();
        industryDictBeanDaoConfig.clearIdentityScope();
        lastCopyerBeanDaoConfig.clearIdentityScope();
        lastReviewBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Plain accessor. The returned DAO shares this session's database.
     */
    public UserBeanDBDao getUserBeanDBDao() {
        return userBeanDBDao;
    }

    public TechnologyListBeanDao getTechnologyListBeanDao() {
        return technologyListBeanDao;
    }

    public EducationClassBeanDao getEducationClassBeanDao() {
        return educationClassBeanDao;
    }

    public DailyAffairBeanDao getDailyAffairBeanDao() {
        return dailyAffairBeanDao;
    }

    public HiddenPhotoBeanDao getHiddenPhotoBeanDao() {
        return hiddenPhotoBeanDao;
    }

    public ProjectRecentBeanDao getProjectRecentBeanDao() {
        return projectRecentBeanDao;
    }

    public IssuesBeanDao getIssuesBeanDao() {
        return issuesBeanDao;
    }

    public SelectMemberBeanDao getSelectMemberBeanDao() {
        return selectMemberBeanDao;
    }

    public IndustryDictBeanDao getIndustryDictBeanDao() {
        return industryDictBeanDao;
    }

    public LastCopyerBeanDao getLastCopyerBeanDao() {
        return lastCopyerBeanDao;
    }

    public LastReviewBeanDao getLastReviewBeanDao() {
        return lastReviewBeanDao;
    }

}
