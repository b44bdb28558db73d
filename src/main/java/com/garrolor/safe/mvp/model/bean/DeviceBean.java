/*
 * Holds one piece of equipment's data: the ints projectId, id, type, flag,
 * equipmentValidateTypeInApp and inspectonType, a boolean checked flag, and strings such as name,
 * equipmentCode, equipmentTypeName, usingType, unitType and images. It implements Serializable,
 * and every field is a primitive or a String, so an instance can be serialized whole with Java
 * serialization. The class stores each value as given and defines no constants or ranges for its
 * int codes.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    private int projectId;
    /**
     * An int code stored unchecked, independent of type and inspectonType; the three codes never
     * influence each other.
     */
    private int equipmentValidateTypeInApp;
    private String name;
    private int id;
    /**
     * Defaults to false, so a new instance starts unchecked until setChecked(true) is called.
     */
    private boolean checked;
    private int type;
    private String usingType;
    private String equipmentCode;
    private String equipmentTypeName;
    private int flag;
    private String uuid;
    private String unitType;
    /**
     * Holds a single String rather than a collection, and the class never splits or parses it.
     */
    private String images;
    private int inspectonType;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getEquipmentValidateTypeInApp() {
        return equipmentValidateTypeInApp;
    }

    public void setEquipmentValidateTypeInApp(int equipmentValidateTypeInApp) {
        this.equipmentValidateTypeInApp = equipmentValidateTypeInApp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsingType() {
        return usingType;
    }

    public void setUsingType(String usingType) {
        this.usingType = usingType;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getInspectonType() {
        return inspectonType;
    }

    public void setInspectonType(int inspectonType) {
        this.inspectonType = inspectonType;
    }
}
