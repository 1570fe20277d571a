package com.lorromex.aijiyuan._activity._politics._select;

import java.io.Serializable;
import java.text.NumberFormat;

public class DepartmentItem implements Serializable {

    private String field;
    private String headPath;
    private String personId;
    private double satisfaction;

    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getPersonId() {
        return personId;
    }

    /**
     * Scales by 100, then keeps only the first three characters of the locale-formatted number,
     * dropping a trailing separator left by the cut.
     * For example, 0.95 gives "95%" and 1.0 gives "100%". Longer values are cut, not rounded.
     */
    public String getSatisfaction() {
        return String.format("%.3s", NumberFormat.getInstance().format(satisfaction * 100)).replaceAll("\\D$", "") + "%";
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setSatisfaction(double satisfaction) {
        this.satisfaction = satisfaction;
    }
}
