/*
 * A course library subcategory with a display name, an image and the class id used to query it.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 课程库子分类
 */
public class ChildInfo {
    private String className;
    private String pic;
    private String classId;

    public String getClassName() {
        return className;
    }

    public String getPic() {
        return pic;
    }

    public String getClassId() {
        return classId;
    }
}
