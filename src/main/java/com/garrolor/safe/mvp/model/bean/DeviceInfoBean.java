/*
 * Holds one piece of equipment's record as a plain mutable object: identity codes, ownership and
 * project links, dates, location, inspection results, installer and maintainer contacts, and
 * attachment id lists. The class declares no constructor and has no logic. Each field is reached
 * through a getter and setter pair that reads or writes it directly. Nothing here validates,
 * converts or relates fields, so codes, comma-separated lists and status numbers are stored
 * exactly as set. An unset field reads as 0 for int and long, or null for String.
 */
package com.garrolor.safe.mvp.model.bean;

public class DeviceInfoBean {

    /**
     * Like every primitive field here, id reads 0 until set, so a 0 cannot be told apart from a
     * value that was never given.
     */
    private int id;
    private String uuid; //特种设备UUID
    private String name;	//	设备名称
    private int enterpriseId;	//	归属企业id
    private int projectId;	//	项目id
    private String registrationCode;	//	单位内编号
    /**
     * This code and the three that follow are independent strings; setting one never fills in or
     * checks the others.
     */
    private String equipmentCode;	//	设备编号(注册代码)
    private String certificateCode;	//	设备编号(设备档案证编号)
    private String manufacturingCode;	//	设备编号(制造代码)
    private String unitNumber;//设备编号(设备质保单编号/设备注册单编号)
    private String unitType;	//	单位级别
    private String manufacturer; //	制造商
    /**
     * Dates are kept in two forms: entranceDate, enabledDate and departureDate are Strings, while
     * productDate, inspectonDate, manufactureDate, createTime and updateTime are longs. No
     * conversion happens between them, so code that reads both kinds has to handle each form
     * separately.
     */
    private String entranceDate; //常见设备无此字段
    /**
     * productDate and manufactureDate are separate longs; setting one leaves the other at its
     * previous value, which is 0 if it was never set.
     */
    private long productDate;   //	生产日期
    private String enabledDate; //二站三道没有此字段
    private String departureDate; //	出厂日期
    private long inspectonDate; //	检测日期
    /**
     * Kept as one string; no method here splits it on commas or checks the entries, so that is
     * left to whatever code reads it.
     */
    private String images;	//	设备照片（多张逗号分隔）
    /**
     * The operation party is identified by three fields, an int id plus name and uuid strings,
     * each with its own setter; nothing keeps the three in step, so changing one does not update
     * the others.
     */
    private int operationPartId; //所属用户ID，作业人使用
    private String operationPartName;
    private String operationPartUuid;
    private String position; //	使用位置/地点
    /**
     * type is an int and flag is a String; the bean neither derives one from the other nor checks
     * that they agree.
     */
    private int type;           //含二站三道（区分一下入场时间定义）
    private String flag;        //含二站三道（区分一下）
    /**
     * equipmentTypeId and equipmentTypeName are set separately; the name is not looked up from the
     * id here.
     */
    private int equipmentTypeId;	//	设备类型id（根据分类获取参考数据）
    private String equipmentTypeName;  //含二站三道（因为所有查询都根据type查的）
    private String inspectonBody;	//	检验机构
    private String inspectonResult;	//	检验结果
    private long createTime;	//	创建时间
    private long updateTime;	//	更新时间
    /**
     * The setter takes any int. A bean that was never given a status reads 0, which is none of the
     * listed codes 1, 2 or 3.
     */
    private int status;	//	数据状态,1启用,2禁用,3删除
    /**
     * The creator pair and the operator pair are plain ints with no link between them; updating
     * operatorId or operatorOrgId leaves the creator fields unchanged.
     */
    private int creatorId;	//	创建用户ID
    private int creatorOrgId;	//	创建用户企业ID
    private int operatorId;	//	更新用户ID
    private int operatorOrgId;	//	更新用户企业ID
    private String qrcode;
    /**
     * joinEnterpriseNames and joinEnterpriseIds are two separate strings with no check that their
     * entries line up; for example, names set to "A,B" with ids set to "5" are both stored as
     * given.
     */
    private String joinEnterpriseNames; //	协管单位名称(多个逗号分隔)   作业人使用
    private String joinEnterpriseIds;   //	协管单位ID(多个逗号分隔（一般一个）)，对应协管单位名称  作业人使用
    private String usingParty; //使用单位名称
    private int usingType;  //使用单位类别
    /**
     * Longitude and latitude are held as text, not numbers, with no parsing or range check, so any
     * string, including a non-numeric one, is accepted.
     */
    private String longitude; //经度
    private String latitude; //纬度
    /**
     * An unset int reads 0, and the listed meaning of 0 is "not needed", so a bean whose
     * needValidate was never set reads as not requiring validation.
     */
    private int needValidate;   //是否需检测校验验证 0 不需要 1需要
    private String equipmentBrand;	//	设备品牌
    private long manufactureDate;	//	制造日期
    private String installParty;   //	安装方名称
    private String installPartyContact;	//	安装方联系人
    private String installPartyContactTel;	//	安装方联系人电话
    private String maintainParty;	//	维保方名称
    private String maintainPartyContact;	//	维保方联系人
    private String maintainPartyContactTel;	//	维保方联系人电话
    //检测人员新增字段
    private String inspectonBodyCode;	//	检测单位编号，关联质量监督检测单位表
    private String qualificationName; //	资质名称
    private String qualificationNo;	//	资质编号
    private String inspectonReportNo; //	检验报告编码
    /**
     * Kept apart from the inspectonResult string; neither is derived from the other. An unset
     * value reads 0, which matches neither 1 nor 2.
     */
    private int inspectonResultType;	//	检验结果类型，合格（1 ""）/不合格（2 ""）
    //不同下方图片附件类型，10101检验、10102整改复检
    private String additionImagesIds;   //多个附件表Id 10101 适用于作业人(常见设备)，必传字段
    private String additionIds;  //多个附件表Id 接口没有此字段需要本地加入
    /**
     * An unset inspectonType reads 0, which is none of 1, 2 or 3, so readers cannot treat 0 as one
     * of the listed kinds.
     */
    private int inspectonType;  //检测类型，1检测，2验证，3更换登记

    /**
     * An unset value reads 0, which by the listed codes means either kind is accepted, so a bean
     * built without this field reads as accepting both.
     */
    private int equipmentValidateTypeInApp;  //作业人 设备验证  1 学校教育 2 工程施工 0 均可


    /**
     * Each getter and setter from here on reads or writes only its own field, directly, with no
     * validation, conversion, defaulting or effect on other fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getManufacturingCode() {
        return manufacturingCode;
    }

    public void setManufacturingCode(String manufacturingCode) {
        this.manufacturingCode = manufacturingCode;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public void setEntranceDate(String entranceDate) {
        this.entranceDate = entranceDate;
    }

    /**
     * Returns the raw long exactly as stored; its unit and epoch are whatever the caller passed to
     * the setter.
     */
    public long getProductDate() {
        return productDate;
    }

    public void setProductDate(long productDate) {
        this.productDate = productDate;
    }

    public String getEnabledDate() {
        return enabledDate;
    }

    public void setEnabledDate(String enabledDate) {
        this.enabledDate = enabledDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public long getInspectonDate() {
        return inspectonDate;
    }

    public void setInspectonDate(long inspectonDate) {
        this.inspectonDate = inspectonDate;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getOperationPartId() {
        return operationPartId;
    }

    public void setOperationPartId(int operationPartId) {
        this.operationPartId = operationPartId;
    }

    public String getOperationPartName() {
        return operationPartName;
    }

    public void setOperationPartName(String operationPartName) {
        this.operationPartName = operationPartName;
    }

    public String getOperationPartUuid() {
        return operationPartUuid;
    }

    public void setOperationPartUuid(String operationPartUuid) {
        this.operationPartUuid = operationPartUuid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getEquipmentTypeId() {
        return equipmentTypeId;
    }

    public void setEquipmentTypeId(int equipmentTypeId) {
        this.equipmentTypeId = equipmentTypeId;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    public String getInspectonBody() {
        return inspectonBody;
    }

    public void setInspectonBody(String inspectonBody) {
        this.inspectonBody = inspectonBody;
    }

    public String getInspectonResult() {
        return inspectonResult;
    }

    public void setInspectonResult(String inspectonResult) {
        this.inspectonResult = inspectonResult;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getCreatorOrgId() {
        return creatorOrgId;
    }

    public void setCreatorOrgId(int creatorOrgId) {
        this.creatorOrgId = creatorOrgId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getOperatorOrgId() {
        return operatorOrgId;
    }

    public void setOperatorOrgId(int operatorOrgId) {
        this.operatorOrgId = operatorOrgId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getJoinEnterpriseNames() {
        return joinEnterpriseNames;
    }

    public void setJoinEnterpriseNames(String joinEnterpriseNames) {
        this.joinEnterpriseNames = joinEnterpriseNames;
    }

    public String getJoinEnterpriseIds() {
        return joinEnterpriseIds;
    }

    public void setJoinEnterpriseIds(String joinEnterpriseIds) {
        this.joinEnterpriseIds = joinEnterpriseIds;
    }

    public String getUsingParty() {
        return usingParty;
    }

    public void setUsingParty(String usingParty) {
        this.usingParty = usingParty;
    }

    public int getUsingType() {
        return usingType;
    }

    public void setUsingType(int usingType) {
        this.usingType = usingType;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getNeedValidate() {
        return needValidate;
    }

    public void setNeedValidate(int needValidate) {
        this.needValidate = needValidate;
    }

    public String getEquipmentBrand() {
        return equipmentBrand;
    }

    public void setEquipmentBrand(String equipmentBrand) {
        this.equipmentBrand = equipmentBrand;
    }

    public long getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(long manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public String getInstallParty() {
        return installParty;
    }

    public void setInstallParty(String installParty) {
        this.installParty = installParty;
    }

    public String getInstallPartyContact() {
        return installPartyContact;
    }

    public void setInstallPartyContact(String installPartyContact) {
        this.installPartyContact = installPartyContact;
    }

    public String getInstallPartyContactTel() {
        return installPartyContactTel;
    }

    public void setInstallPartyContactTel(String installPartyContactTel) {
        this.installPartyContactTel = installPartyContactTel;
    }

    public String getMaintainParty() {
        return maintainParty;
    }

    public void setMaintainParty(String maintainParty) {
        this.maintainParty = maintainParty;
    }

    public String getMaintainPartyContact() {
        return maintainPartyContact;
    }

    public void setMaintainPartyContact(String maintainPartyContact) {
        this.maintainPartyContact = maintainPartyContact;
    }

    public String getMaintainPartyContactTel() {
        return maintainPartyContactTel;
    }

    public void setMaintainPartyContactTel(String maintainPartyContactTel) {
        this.maintainPartyContactTel = maintainPartyContactTel;
    }

    public String getInspectonBodyCode() {
        return inspectonBodyCode;
    }

    public void setInspectonBodyCode(String inspectonBodyCode) {
        this.inspectonBodyCode = inspectonBodyCode;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public String getQualificationNo() {
        return qualificationNo;
    }

    public void setQualificationNo(String qualificationNo) {
        this.qualificationNo = qualificationNo;
    }

    public String getInspectonReportNo() {
        return inspectonReportNo;
    }

    public void setInspectonReportNo(String inspectonReportNo) {
        this.inspectonReportNo = inspectonReportNo;
    }

    public int getInspectonResultType() {
        return inspectonResultType;
    }

    public void setInspectonResultType(int inspectonResultType) {
        this.inspectonResultType = inspectonResultType;
    }

    public String getAdditionImagesIds() {
        return additionImagesIds;
    }

    public void setAdditionImagesIds(String additionImagesIds) {
        this.additionImagesIds = additionImagesIds;
    }

    public String getAdditionIds() {
        return additionIds;
    }

    public void setAdditionIds(String additionIds) {
        this.additionIds = additionIds;
    }

    public int getInspectonType() {
        return inspectonType;
    }

    public void setInspectonType(int inspectonType) {
        this.inspectonType = inspectonType;
    }

    public int getEquipmentValidateTypeInApp() {
        return equipmentValidateTypeInApp;
    }

    public void setEquipmentValidateTypeInApp(int equipmentValidateTypeInApp) {
        this.equipmentValidateTypeInApp = equipmentValidateTypeInApp;
    }
}
