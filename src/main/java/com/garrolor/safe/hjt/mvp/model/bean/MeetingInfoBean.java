/*
 * Holds one meeting's settings and current state as a tree of plain mutable objects. The outer
 * bean keeps top-level flags, strings, times and counts, and refers to nested beans for site-name
 * display, basic info, video quality, termination rules, layout, the applicant and grouped
 * parties. No method computes, checks or copies anything, so a getter returns exactly what the
 * matching setter last stored. All types implement Serializable and every nested type is static,
 * so the tree can be serialized as one graph. Calls need no set order, and fields keep Java
 * defaults until set.
 */
package com.garrolor.safe.hjt.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every field at
 * its default: false for booleans, 0 for numbers and null for objects and lists. No equals or
 * hashCode is declared either, so two instances with identical contents are still unequal unless
 * they are the same object. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or retyping a field changes it.
 */
public class MeetingInfoBean implements Serializable {

    /**
     * String fields here are stored as given, and the setters accept null or empty values without
     * complaint. Code that reads them must handle null, because a bean that was never filled keeps
     * null here.
     */
    private String conferenceParameterName;
    /**
     * A primitive boolean cannot be null, so a value that was never set reads as false. Callers
     * therefore cannot tell "never set" apart from "set to false".
     */
    private boolean enableStreaming;
    private boolean enabledSubtitle;
    /**
     * The nested-bean references start as null, so a chained read such as
     * getSiteName().getFontSize() throws NullPointerException unless setSiteName was called first
     * with a non-null object.
     */
    private SiteNameBean siteName;
    private BasicInfoBean basicInfo;
    private VideoQualityBean videoQuality;
    /**
     * maxBandwidth and callRate are plain ints with no range check, so negative values and zero
     * are stored unchanged. Zero is also the value reported when neither setter was called.
     */
    private int maxBandwidth;
    /**
     * The several party GUID strings are independent fields. Nothing in this class keeps them
     * consistent with the guid values held in the PartiesBean elements of partyMrus, so any
     * matching between them must happen in the calling code.
     */
    private String beingCalledPartyGuid;
    private String recordingStatus;
    private boolean enabledRedialing;
    private boolean encryption;
    private String hostZoneAddress;
    private boolean autoMute;
    /**
     * startTime and endTime are longs and are never compared with each other here. An endTime
     * earlier than startTime is stored as given, and both read 0 until set.
     */
    private long startTime;
    private String lecturerGuid;
    private String beingScannedPartyGuid;
    private String liveStreamingStatus;
    private String recordingLayout;
    private String liveStreamingUrl;
    private boolean dba;
    private boolean enabledLoopPartiesInPanes;
    private String profile;
    private String beingBroadcastedPartyGuid;
    private int callRate;
    private TerminateInfoBean terminateInfo;
    private LayoutSettingBean layoutSetting;
    private boolean enabledAutoLayout;
    private ApplicantBean applicant;
    private boolean enableRecordingPlayback;
    private String adminUser;
    private String recordingUrl;
    private boolean enabledLoopBroadcast;
    private long endTime;
    /**
     * forever is a separate flag that endTime does not affect. Setting one does not clear or
     * change the other, so readers must decide for themselves which of the two to honour.
     */
    private boolean forever;
    private boolean enabledRecording;
    /**
     * The declared type is List, and the serialization of this bean succeeds only if the actual
     * list object and each element it holds are serializable. An ArrayList of PartyMrusBean
     * satisfies this, because PartyMrusBean and its nested types implement Serializable.
     */
    private List<PartyMrusBean> partyMrus;
    /**
     * The elements are boxed Integers, so the list can hold null. Unboxing a null element into an
     * int throws NullPointerException.
     */
    private List<Integer> hostUserIds;

    public String getConferenceParameterName() {
        return conferenceParameterName;
    }

    public void setConferenceParameterName(String conferenceParameterName) {
        this.conferenceParameterName = conferenceParameterName;
    }

    public boolean isEnableStreaming() {
        return enableStreaming;
    }

    public void setEnableStreaming(boolean enableStreaming) {
        this.enableStreaming = enableStreaming;
    }

    public boolean isEnabledSubtitle() {
        return enabledSubtitle;
    }

    public void setEnabledSubtitle(boolean enabledSubtitle) {
        this.enabledSubtitle = enabledSubtitle;
    }

    public SiteNameBean getSiteName() {
        return siteName;
    }

    public void setSiteName(SiteNameBean siteName) {
        this.siteName = siteName;
    }

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public VideoQualityBean getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(VideoQualityBean videoQuality) {
        this.videoQuality = videoQuality;
    }

    public int getMaxBandwidth() {
        return maxBandwidth;
    }

    public void setMaxBandwidth(int maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
    }

    public String getBeingCalledPartyGuid() {
        return beingCalledPartyGuid;
    }

    public void setBeingCalledPartyGuid(String beingCalledPartyGuid) {
        this.beingCalledPartyGuid = beingCalledPartyGuid;
    }

    public String getRecordingStatus() {
        return recordingStatus;
    }

    public void setRecordingStatus(String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public boolean isEnabledRedialing() {
        return enabledRedialing;
    }

    public void setEnabledRedialing(boolean enabledRedialing) {
        this.enabledRedialing = enabledRedialing;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public String getHostZoneAddress() {
        return hostZoneAddress;
    }

    public void setHostZoneAddress(String hostZoneAddress) {
        this.hostZoneAddress = hostZoneAddress;
    }

    public boolean isAutoMute() {
        return autoMute;
    }

    public void setAutoMute(boolean autoMute) {
        this.autoMute = autoMute;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLecturerGuid() {
        return lecturerGuid;
    }

    public void setLecturerGuid(String lecturerGuid) {
        this.lecturerGuid = lecturerGuid;
    }

    public String getBeingScannedPartyGuid() {
        return beingScannedPartyGuid;
    }

    public void setBeingScannedPartyGuid(String beingScannedPartyGuid) {
        this.beingScannedPartyGuid = beingScannedPartyGuid;
    }

    public String getLiveStreamingStatus() {
        return liveStreamingStatus;
    }

    public void setLiveStreamingStatus(String liveStreamingStatus) {
        this.liveStreamingStatus = liveStreamingStatus;
    }

    public String getRecordingLayout() {
        return recordingLayout;
    }

    public void setRecordingLayout(String recordingLayout) {
        this.recordingLayout = recordingLayout;
    }

    public String getLiveStreamingUrl() {
        return liveStreamingUrl;
    }

    public void setLiveStreamingUrl(String liveStreamingUrl) {
        this.liveStreamingUrl = liveStreamingUrl;
    }

    public boolean isDba() {
        return dba;
    }

    public void setDba(boolean dba) {
        this.dba = dba;
    }

    public boolean isEnabledLoopPartiesInPanes() {
        return enabledLoopPartiesInPanes;
    }

    public void setEnabledLoopPartiesInPanes(boolean enabledLoopPartiesInPanes) {
        this.enabledLoopPartiesInPanes = enabledLoopPartiesInPanes;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getBeingBroadcastedPartyGuid() {
        return beingBroadcastedPartyGuid;
    }

    public void setBeingBroadcastedPartyGuid(String beingBroadcastedPartyGuid) {
        this.beingBroadcastedPartyGuid = beingBroadcastedPartyGuid;
    }

    public int getCallRate() {
        return callRate;
    }

    public void setCallRate(int callRate) {
        this.callRate = callRate;
    }

    public TerminateInfoBean getTerminateInfo() {
        return terminateInfo;
    }

    public void setTerminateInfo(TerminateInfoBean terminateInfo) {
        this.terminateInfo = terminateInfo;
    }

    public LayoutSettingBean getLayoutSetting() {
        return layoutSetting;
    }

    public void setLayoutSetting(LayoutSettingBean layoutSetting) {
        this.layoutSetting = layoutSetting;
    }

    public boolean isEnabledAutoLayout() {
        return enabledAutoLayout;
    }

    public void setEnabledAutoLayout(boolean enabledAutoLayout) {
        this.enabledAutoLayout = enabledAutoLayout;
    }

    public ApplicantBean getApplicant() {
        return applicant;
    }

    public void setApplicant(ApplicantBean applicant) {
        this.applicant = applicant;
    }

    public boolean isEnableRecordingPlayback() {
        return enableRecordingPlayback;
    }

    public void setEnableRecordingPlayback(boolean enableRecordingPlayback) {
        this.enableRecordingPlayback = enableRecordingPlayback;
    }

    public String getAdminUser() {
        return adminUser;
    }

    public void setAdminUser(String adminUser) {
        this.adminUser = adminUser;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public boolean isEnabledLoopBroadcast() {
        return enabledLoopBroadcast;
    }

    public void setEnabledLoopBroadcast(boolean enabledLoopBroadcast) {
        this.enabledLoopBroadcast = enabledLoopBroadcast;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }

    public boolean isEnabledRecording() {
        return enabledRecording;
    }

    public void setEnabledRecording(boolean enabledRecording) {
        this.enabledRecording = enabledRecording;
    }

    /**
     * Returns the stored list itself rather than a copy. Adding or removing elements through the
     * returned reference changes this bean's contents directly.
     */
    public List<PartyMrusBean> getPartyMrus() {
        return partyMrus;
    }

    /**
     * Keeps the caller's list reference without copying it. Later changes the caller makes to that
     * list show up in this bean, and passing null makes getPartyMrus return null.
     */
    public void setPartyMrus(List<PartyMrusBean> partyMrus) {
        this.partyMrus = partyMrus;
    }

    /**
     * Returns the same list instance that was passed to setHostUserIds, or null if that setter was
     * never called.
     */
    public List<Integer> getHostUserIds() {
        return hostUserIds;
    }

    /**
     * Stores the reference as given, so the bean and the caller share one list. A duplicate id
     * appears as many times as the caller put it in, because List does not remove duplicates.
     */
    public void setHostUserIds(List<Integer> hostUserIds) {
        this.hostUserIds = hostUserIds;
    }

    /**
     * The outer class and its nested classes all implement Serializable, so a MeetingInfoBean can
     * be serialized with siteName, basicInfo, videoQuality, terminateInfo, layoutSetting or
     * applicant set, or with elements in partyMrus.
     */
    public static class SiteNameBean implements Serializable {

        /**
         * displayMode and displayPosition are free-form strings. This class defines no allowed set
         * of values for them, so any string, including null, is accepted.
         */
        private String displayMode;
        private String displayPosition;
        /**
         * fontSize reads 0 when it was never set, and setFontSize stores negative values
         * unchanged.
         */
        private int fontSize;

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getDisplayPosition() {
            return displayPosition;
        }

        public void setDisplayPosition(String displayPosition) {
            this.displayPosition = displayPosition;
        }

        public String getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(String displayMode) {
            this.displayMode = displayMode;
        }
    }

    /**
     * The static nested beans below can be created on their own with new
     * MeetingInfoBean.BasicInfoBean() and so on. They hold no hidden reference to an outer
     * MeetingInfoBean, so serializing one does not pull in the outer bean.
     */
    public static class BasicInfoBean implements Serializable {

        /**
         * The identifier fields of BasicInfoBean are all Strings and carry no format rule here.
         * Two beans may hold equal guid or id values without any check against each other.
         */
        private String conferenceParameterGuid;
        private String guid;
        private String id;
        private String name;
        private String conferencePassword;
        /**
         * duration is an int with no unit fixed by this class. It reads 0 when unset and is not
         * linked to startTime or endTime of the outer bean.
         */
        private int duration;
        /**
         * dialOutManually defaults to false and is only changed through its setter.
         */
        private boolean dialOutManually;

        public String getConferenceParameterGuid() {
            return conferenceParameterGuid;
        }

        public void setConferenceParameterGuid(String conferenceParameterGuid) {
            this.conferenceParameterGuid = conferenceParameterGuid;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isDialOutManually() {
            return dialOutManually;
        }

        public void setDialOutManually(boolean dialOutManually) {
            this.dialOutManually = dialOutManually;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConferencePassword() {
            return conferencePassword;
        }

        public void setConferencePassword(String conferencePassword) {
            this.conferencePassword = conferencePassword;
        }
    }

    /**
     * Groups the content and people video settings. A bean whose content or people object was
     * never set returns null from getContent or getPeople, so callers must check before reading
     * from either one.
     */
    public static class VideoQualityBean implements Serializable {

        private ContentBean content;
        private PeopleBean people;
        /**
         * supportContentForLegacy lives beside the two sub-beans rather than inside ContentBean.
         * Setting it therefore works even when content is null.
         */
        private boolean supportContentForLegacy;

        public boolean isSupportContentForLegacy() {
            return supportContentForLegacy;
        }

        public void setSupportContentForLegacy(boolean supportContentForLegacy) {
            this.supportContentForLegacy = supportContentForLegacy;
        }

        public PeopleBean getPeople() {
            return people;
        }

        public void setPeople(PeopleBean people) {
            this.people = people;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * ContentBean holds two strings and one boolean flag. The strings accept any value, and
         * the flag defaults to false.
         */
        public static class ContentBean implements Serializable {

            private String videoCapability;
            private String qualitySetting;
            /**
             * The long accessor names isEnableContentTranscodingForBadNetwork and
             * setEnableContentTranscodingForBadNetwork follow the bean naming pattern for a
             * boolean property with this field's name. Renaming the field without renaming both
             * methods breaks that pairing for property-based tools.
             */
            private boolean enableContentTranscodingForBadNetwork;

            public boolean isEnableContentTranscodingForBadNetwork() {
                return enableContentTranscodingForBadNetwork;
            }

            public void setEnableContentTranscodingForBadNetwork(boolean enableContentTranscodingForBadNetwork) {
                this.enableContentTranscodingForBadNetwork = enableContentTranscodingForBadNetwork;
            }

            public String getVideoCapability() {
                return videoCapability;
            }

            public void setVideoCapability(String videoCapability) {
                this.videoCapability = videoCapability;
            }

            public String getQualitySetting() {
                return qualitySetting;
            }

            public void setQualitySetting(String qualitySetting) {
                this.qualitySetting = qualitySetting;
            }
        }

        /**
         * PeopleBean pairs a numeric frame rate with a free-form video setting string.
         */
        public static class PeopleBean implements Serializable {

            /**
             * frameRate is an int, reads 0 when unset, and setFrameRate accepts any value,
             * negative ones included.
             */
            private int frameRate;
            private String videoSetting;

            public int getFrameRate() {
                return frameRate;
            }

            public void setFrameRate(int frameRate) {
                this.frameRate = frameRate;
            }

            public String getVideoSetting() {
                return videoSetting;
            }

            public void setVideoSetting(String videoSetting) {
                this.videoSetting = videoSetting;
            }
        }
    }

    /**
     * Each of the two boolean flags has a matching int interval. Nothing here ties a flag to its
     * interval, so an interval keeps its stored value even while its flag is false.
     */
    public static class TerminateInfoBean implements Serializable {

        /**
         * The intervals hold no fixed unit in this class and read 0 until set. A zero interval and
         * an interval that was never set look the same to a reader.
         */
        private int afterLastQuitsInterval;
        private int beforeFirstJoinsInterval;
        /**
         * Both flags default to false. This class does not stop both from being true at once, so
         * readers must be ready for either flag or both.
         */
        private boolean terminateAfterLastQuits;
        private boolean terminateBeforeFirstJoins;

        public int getAfterLastQuitsInterval() {
            return afterLastQuitsInterval;
        }

        public void setAfterLastQuitsInterval(int afterLastQuitsInterval) {
            this.afterLastQuitsInterval = afterLastQuitsInterval;
        }

        public int getBeforeFirstJoinsInterval() {
            return beforeFirstJoinsInterval;
        }

        public void setBeforeFirstJoinsInterval(int beforeFirstJoinsInterval) {
            this.beforeFirstJoinsInterval = beforeFirstJoinsInterval;
        }

        public boolean isTerminateBeforeFirstJoins() {
            return terminateBeforeFirstJoins;
        }

        public void setTerminateBeforeFirstJoins(boolean terminateBeforeFirstJoins) {
            this.terminateBeforeFirstJoins = terminateBeforeFirstJoins;
        }

        public boolean isTerminateAfterLastQuits() {
            return terminateAfterLastQuits;
        }

        public void setTerminateAfterLastQuits(boolean terminateAfterLastQuits) {
            this.terminateAfterLastQuits = terminateAfterLastQuits;
        }
    }

    /**
     * LayoutSettingBean mixes plain values with a nested BaseAttributeBean and an untyped list of
     * panes. baseAttribute starts as null, so it must be set before a chained read such as
     * getBaseAttribute().getLayoutType().
     */
    public static class LayoutSettingBean implements Serializable {

        private String lectureName;
        private String contentTokenOwnerGuid;
        /**
         * playbackMediaId is a primitive int, so "no media" cannot be shown as null. It reads 0
         * until set.
         */
        private int playbackMediaId;
        private BaseAttributeBean baseAttribute;
        /**
         * The wildcard type List<?> lets any list be stored here. Elements come back only as
         * Object, and non-null elements cannot be added through this reference without a cast. For
         * the bean to serialize, every element placed in the list must itself be serializable.
         */
        private List<?> panesSetting;

        public String getLectureName() {
            return lectureName;
        }

        public void setLectureName(String lectureName) {
            this.lectureName = lectureName;
        }

        public String getContentTokenOwnerGuid() {
            return contentTokenOwnerGuid;
        }

        public void setContentTokenOwnerGuid(String contentTokenOwnerGuid) {
            this.contentTokenOwnerGuid = contentTokenOwnerGuid;
        }

        public int getPlaybackMediaId() {
            return playbackMediaId;
        }

        public void setPlaybackMediaId(int playbackMediaId) {
            this.playbackMediaId = playbackMediaId;
        }

        public BaseAttributeBean getBaseAttribute() {
            return baseAttribute;
        }

        public void setBaseAttribute(BaseAttributeBean baseAttribute) {
            this.baseAttribute = baseAttribute;
        }

        /**
         * Callers get the stored list back typed as List<?>, so each element has to be cast to its
         * real type before use, and a wrong cast fails with ClassCastException at that point.
         */
        public List<?> getPanesSetting() {
            return panesSetting;
        }

        /**
         * Accepts a list of any element type and keeps the reference without copying it. The
         * caller and the bean then share one list.
         */
        public void setPanesSetting(List<?> panesSetting) {
            this.panesSetting = panesSetting;
        }

        /**
         * BaseAttributeBean is nested inside LayoutSettingBean and is static, so it can be built
         * and filled on its own before being passed to setBaseAttribute.
         */
        public static class BaseAttributeBean implements Serializable {

            private String layoutType;
            /**
             * autoScanInterval reads 0 until set and has no unit or bound fixed here. Negative
             * values are stored unchanged.
             */
            private int autoScanInterval;
            private String conferenceMode;
            /**
             * maxAutoLayoutType is a separate string from layoutType, and this class does not
             * compare the two.
             */
            private String maxAutoLayoutType;

            public String getLayoutType() {
                return layoutType;
            }

            public void setLayoutType(String layoutType) {
                this.layoutType = layoutType;
            }

            public int getAutoScanInterval() {
                return autoScanInterval;
            }

            public void setAutoScanInterval(int autoScanInterval) {
                this.autoScanInterval = autoScanInterval;
            }

            public String getConferenceMode() {
                return conferenceMode;
            }

            public void setConferenceMode(String conferenceMode) {
                this.conferenceMode = conferenceMode;
            }

            public String getMaxAutoLayoutType() {
                return maxAutoLayoutType;
            }

            public void setMaxAutoLayoutType(String maxAutoLayoutType) {
                this.maxAutoLayoutType = maxAutoLayoutType;
            }
        }
    }

    /**
     * ApplicantBean is a flat record of 28 fields, each reached through its own getter and setter
     * pair. Many of the ids are ints, so an unset id reads 0 rather than null, and callers cannot
     * tell a missing id from a real id of 0.
     */
    public static class ApplicantBean implements Serializable {

        private int agentId;
        /**
         * lastModifiedTime is a long while createTime is an int, so the two cannot be assumed to
         * share a range. An int holds at most 2,147,483,647, whereas a long reaches about 9.2
         * quintillion.
         */
        private long lastModifiedTime;
        private String role;
        /**
         * agentUserLicense and orgLicenseSumList are held as single Strings. Any structure inside
         * them is not parsed by this class.
         */
        private String agentUserLicense;
        private String displayName;
        private int orgPortCount;
        private String description;
        private String pinyinOfDisplayName;
        private String deptShortName;
        private int orgAdminUserId;
        private String type;
        private int roomId;
        private int orgId;
        private String agentShortName;
        private String cellphone;
        private int id;
        private String orgShortName;
        private String email;
        private int deptId;
        private String telephone;
        private int version;
        /**
         * createTime is an int, so storing a number above 2,147,483,647 into it needs a narrowing
         * cast in the calling code, and that cast would wrap to a negative value. This class
         * itself only stores what setCreateTime receives.
         */
        private int createTime;
        private String orgLicenseSumList;
        private String domainName;
        private String name;
        /**
         * orgPortAllocMode is a free-form string stored next to the int orgPortCount, and the two
         * are not checked against each other.
         */
        private String orgPortAllocMode;
        /**
         * passwordModifiedByUser is a primitive flag that reads false until set.
         */
        private boolean passwordModifiedByUser;
        /**
         * status is a bare int with no constants defined in this class, so its meaning is fixed
         * only by the code that reads and writes it. An unset status reads 0.
         */
        private int status;

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public long getLastModifiedTime() {
            return lastModifiedTime;
        }

        public void setLastModifiedTime(long lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAgentUserLicense() {
            return agentUserLicense;
        }

        public void setAgentUserLicense(String agentUserLicense) {
            this.agentUserLicense = agentUserLicense;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getOrgPortCount() {
            return orgPortCount;
        }

        public void setOrgPortCount(int orgPortCount) {
            this.orgPortCount = orgPortCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPinyinOfDisplayName() {
            return pinyinOfDisplayName;
        }

        public void setPinyinOfDisplayName(String pinyinOfDisplayName) {
            this.pinyinOfDisplayName = pinyinOfDisplayName;
        }

        public String getDeptShortName() {
            return deptShortName;
        }

        public void setDeptShortName(String deptShortName) {
            this.deptShortName = deptShortName;
        }

        public int getOrgAdminUserId() {
            return orgAdminUserId;
        }

        public void setOrgAdminUserId(int orgAdminUserId) {
            this.orgAdminUserId = orgAdminUserId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getAgentShortName() {
            return agentShortName;
        }

        public void setAgentShortName(String agentShortName) {
            this.agentShortName = agentShortName;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrgShortName() {
            return orgShortName;
        }

        public void setOrgShortName(String orgShortName) {
            this.orgShortName = orgShortName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getOrgLicenseSumList() {
            return orgLicenseSumList;
        }

        public void setOrgLicenseSumList(String orgLicenseSumList) {
            this.orgLicenseSumList = orgLicenseSumList;
        }

        public String getDomainName() {
            return domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgPortAllocMode() {
            return orgPortAllocMode;
        }

        public void setOrgPortAllocMode(String orgPortAllocMode) {
            this.orgPortAllocMode = orgPortAllocMode;
        }

        public boolean isPasswordModifiedByUser() {
            return passwordModifiedByUser;
        }

        public void setPasswordModifiedByUser(boolean passwordModifiedByUser) {
            this.passwordModifiedByUser = passwordModifiedByUser;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * PartyMrusBean pairs a name string with a list of PartiesBean entries. As with the outer
     * lists, parties holds the caller's reference uncopied, and it stays null until setParties is
     * called.
     */
    public static class PartyMrusBean implements Serializable {

        private String mruName;
        /**
         * Serializing a PartyMrusBean writes this list and every PartiesBean in it, including each
         * party's nested NodeBean and EndpointAliasBean when they are set. A non-serializable list
         * implementation would make that write fail.
         */
        private List<PartiesBean> parties;

        public String getMruName() {
            return mruName;
        }

        public void setMruName(String mruName) {
            this.mruName = mruName;
        }

        /**
         * The returned list is the stored list itself, so edits made through it change this
         * PartyMrusBean.
         */
        public List<PartiesBean> getParties() {
            return parties;
        }

        public void setParties(List<PartiesBean> parties) {
            this.parties = parties;
        }

        /**
         * PartiesBean describes one party with 35 private fields, mostly boolean flags that
         * default to false. No method relates the flags to each other, so combinations such as
         * audioMuted and endpointAudioMuted both true, or dialIn here differing from node.dialIn,
         * are stored exactly as set.
         */
        public static class PartiesBean implements Serializable {

            private int userId;
            private boolean requestFloor;
            private String name;
            /**
             * node and endpointAlias are nested objects that start as null. Reading node.getType()
             * or endpointAlias.getName() needs a null check unless the corresponding setter has
             * been called.
             */
            private NodeBean node;
            private String connectionStatus;
            private String guid;
            private String userType;
            private boolean endpointAudioMuted;
            /**
             * ipV4 and gatewayIp are plain Strings, and this class does not check them as
             * addresses. Any text, or null, is kept as given.
             */
            private String ipV4;
            private boolean feccTokenOwner;
            private String signalType;
            private boolean speaker;
            private boolean streaming;
            private boolean empoweredContentToken;
            /**
             * This per-party callRate is separate from the outer bean's callRate. Changing one
             * never changes the other.
             */
            private int callRate;
            private boolean videoFaulty;
            private boolean audioMuted;
            private boolean monitor;
            private boolean contentTokenOwner;
            private String deviceId;
            private String endpointType;
            private String disconnectedCause;
            private EndpointAliasBean endpointAlias;
            /**
             * requestFloorTime is an int that reads 0 until set and is not tied to the
             * requestFloor flag, so it keeps its value when requestFloor becomes false.
             */
            private int requestFloorTime;
            private boolean audioOnly;
            private boolean videoSuspended;
            private boolean dialIn;
            private boolean handsUp;
            private boolean encryption;
            private boolean recorder;
            private boolean focus;
            private boolean audioBlocked;
            private boolean fromGateway;
            private boolean approvedFloor;
            private String gatewayIp;

            public boolean isVideoFaulty() {
                return videoFaulty;
            }

            public void setVideoFaulty(boolean videoFaulty) {
                this.videoFaulty = videoFaulty;
            }

            public boolean isFocus() {
                return focus;
            }

            public void setFocus(boolean focus) {
                this.focus = focus;
            }

            public String getGatewayIp() {
                return gatewayIp;
            }

            public void setGatewayIp(String gatewayIp) {
                this.gatewayIp = gatewayIp;
            }

            public boolean isFeccTokenOwner() {
                return feccTokenOwner;
            }

            public void setFeccTokenOwner(boolean feccTokenOwner) {
                this.feccTokenOwner = feccTokenOwner;
            }

            public boolean isApprovedFloor() {
                return approvedFloor;
            }

            public void setApprovedFloor(boolean approvedFloor) {
                this.approvedFloor = approvedFloor;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public boolean isContentTokenOwner() {
                return contentTokenOwner;
            }

            public void setContentTokenOwner(boolean contentTokenOwner) {
                this.contentTokenOwner = contentTokenOwner;
            }

            public EndpointAliasBean getEndpointAlias() {
                return endpointAlias;
            }

            public void setEndpointAlias(EndpointAliasBean endpointAlias) {
                this.endpointAlias = endpointAlias;
            }

            public String getDisconnectedCause() {
                return disconnectedCause;
            }

            public void setDisconnectedCause(String disconnectedCause) {
                this.disconnectedCause = disconnectedCause;
            }

            public boolean isStreaming() {
                return streaming;
            }

            public void setStreaming(boolean streaming) {
                this.streaming = streaming;
            }

            public boolean isEncryption() {
                return encryption;
            }

            public void setEncryption(boolean encryption) {
                this.encryption = encryption;
            }

            public boolean isHandsUp() {
                return handsUp;
            }

            public void setHandsUp(boolean handsUp) {
                this.handsUp = handsUp;
            }

            public boolean isAudioOnly() {
                return audioOnly;
            }

            public void setAudioOnly(boolean audioOnly) {
                this.audioOnly = audioOnly;
            }

            public boolean isAudioBlocked() {
                return audioBlocked;
            }

            public void setAudioBlocked(boolean audioBlocked) {
                this.audioBlocked = audioBlocked;
            }

            public int getRequestFloorTime() {
                return requestFloorTime;
            }

            public void setRequestFloorTime(int requestFloorTime) {
                this.requestFloorTime = requestFloorTime;
            }

            public boolean isRecorder() {
                return recorder;
            }

            public void setRecorder(boolean recorder) {
                this.recorder = recorder;
            }

            public String getEndpointType() {
                return endpointType;
            }

            public void setEndpointType(String endpointType) {
                this.endpointType = endpointType;
            }

            public boolean isFromGateway() {
                return fromGateway;
            }

            public void setFromGateway(boolean fromGateway) {
                this.fromGateway = fromGateway;
            }

            public boolean isAudioMuted() {
                return audioMuted;
            }

            public void setAudioMuted(boolean audioMuted) {
                this.audioMuted = audioMuted;
            }

            public int getCallRate() {
                return callRate;
            }

            public void setCallRate(int callRate) {
                this.callRate = callRate;
            }

            public boolean isEmpoweredContentToken() {
                return empoweredContentToken;
            }

            public void setEmpoweredContentToken(boolean empoweredContentToken) {
                this.empoweredContentToken = empoweredContentToken;
            }

            public boolean isMonitor() {
                return monitor;
            }

            public void setMonitor(boolean monitor) {
                this.monitor = monitor;
            }

            /**
             * isDialIn here reports the party's own flag. The NodeBean held in node has its own
             * dialIn field, and the two can differ because nothing copies between them.
             */
            public boolean isDialIn() {
                return dialIn;
            }

            public void setDialIn(boolean dialIn) {
                this.dialIn = dialIn;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public NodeBean getNode() {
                return node;
            }

            public void setNode(NodeBean node) {
                this.node = node;
            }

            public String getIpV4() {
                return ipV4;
            }

            public void setIpV4(String ipV4) {
                this.ipV4 = ipV4;
            }

            public String getSignalType() {
                return signalType;
            }

            public void setSignalType(String signalType) {
                this.signalType = signalType;
            }

            public boolean isSpeaker() {
                return speaker;
            }

            public void setSpeaker(boolean speaker) {
                this.speaker = speaker;
            }

            public boolean isVideoSuspended() {
                return videoSuspended;
            }

            public void setVideoSuspended(boolean videoSuspended) {
                this.videoSuspended = videoSuspended;
            }

            public boolean isRequestFloor() {
                return requestFloor;
            }

            public void setRequestFloor(boolean requestFloor) {
                this.requestFloor = requestFloor;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getConnectionStatus() {
                return connectionStatus;
            }

            public void setConnectionStatus(String connectionStatus) {
                this.connectionStatus = connectionStatus;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public boolean isEndpointAudioMuted() {
                return endpointAudioMuted;
            }

            public void setEndpointAudioMuted(boolean endpointAudioMuted) {
                this.endpointAudioMuted = endpointAudioMuted;
            }

            /**
             * NodeBean holds only a type string and a dialIn flag. It is static, so instances are
             * made with new MeetingInfoBean.PartyMrusBean.PartiesBean.NodeBean() and need no
             * enclosing object.
             */
            public static class NodeBean implements Serializable {

                private String type;
                /**
                 * This dialIn defaults to false and is independent of PartiesBean.dialIn.
                 */
                private boolean dialIn;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public boolean isDialIn() {
                    return dialIn;
                }

                public void setDialIn(boolean dialIn) {
                    this.dialIn = dialIn;
                }
            }

            /**
             * EndpointAliasBean pairs a name with a type, both free-form Strings that read null
             * until set. It is static and serializable, like the other nested beans.
             */
            public static class EndpointAliasBean implements Serializable {

                private String name;
                private String type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
