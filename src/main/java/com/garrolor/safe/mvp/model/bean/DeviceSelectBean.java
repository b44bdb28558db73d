/*
 * Serves only as a container for the nested ResultObjectBean; the outer class has no fields or
 * methods of its own.
 */
package com.garrolor.safe.mvp.model.bean;

public class DeviceSelectBean {

    /**
     * One selectable device row: name, equipmentTypeName, equipmentCode, operationPartName, an int
     * flag and a uuid. Because it is static, it can be created without an outer instance. Its
     * fields overlap DeviceBean's name, equipmentTypeName, equipmentCode, flag and uuid, but the
     * two are unrelated types, so moving data between them needs explicit copying.
     */
    public static class ResultObjectBean {

        private String name;
        private String equipmentTypeName;
        private String equipmentCode;
        private String operationPartName;
        private int flag;
        private String uuid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEquipmentTypeName() {
            return equipmentTypeName;
        }

        public void setEquipmentTypeName(String equipmentTypeName) {
            this.equipmentTypeName = equipmentTypeName;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public String getOperationPartName() {
            return operationPartName;
        }

        public void setOperationPartName(String operationPartName) {
            this.operationPartName = operationPartName;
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
    }
}
