/*
 * One recommended course on the home screen: course id and source, third-level name and image,
 * course photo, name and description. Everything is a string with a getter and no setter.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 首页推荐课程
 */
public class HomeCategoryInfo {
    private String courseId;
    private String from;
    private String thirdName;
    private String thirdPic;
    private String coursePhoto;
    private String courseName;
    private String courseDesc;

    public String getCourseId() {
        return courseId;
    }

    public String getFrom() {
        return from;
    }

    public String getThirdName() {
        return thirdName;
    }

    public String getThirdPic() {
        return thirdPic;
    }

    public String getCoursePhoto() {
        return coursePhoto;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }
}
