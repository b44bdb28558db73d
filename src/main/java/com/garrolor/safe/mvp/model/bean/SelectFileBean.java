/*
 * Holds one selectable item: an id, a checked state, a materialName and a nested AdditionMapBean
 * with its own id and ext strings.
 */
package com.garrolor.safe.mvp.model.bean;

public class SelectFileBean {

    private String id;
    /**
     * Starts false and changes only through setChecked, so selection state lives in this object
     * and any list holding it shares that state.
     */
    private boolean checked;
    private String materialName;
    private AdditionMapBean additionMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public AdditionMapBean getAdditionMap() {
        return additionMap;
    }

    public void setAdditionMap(AdditionMapBean additionMap) {
        this.additionMap = additionMap;
    }

    public static class AdditionMapBean {

        /**
         * A separate id from the outer one; the two are not linked here.
         */
        private String id;
        private String ext;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
