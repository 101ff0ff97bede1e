/*
 * Detail data for the course playback screen. Flat course fields such as name, length, study hours
 * and credit settings sit beside nested objects: a ThreadName with three organisation levels, and
 * lists of Expert, Question and Video. The getters expose everything. Question.setStatus and
 * Video.setStudyTime are the only setters, so after loading, only a questionnaire's status and a
 * video's studied time can be updated in place. All numbers, including lengths, are kept as
 * strings and must be parsed by the caller.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 课程详情（播放页）：课程信息、研修组织、专家、问卷、视频
 */
public class CourseInfo {
    private String id;
    private String tcourseId;
    private String name;
    private String desc;
    private String length;
    private String studyHour;
    private String elective;
    private String creditType;
    private String cSecondType;
    private String credit;
    private String creditMode;
    private String from;
    private String pName;
    private String isMe;
    private String isPublic;
    private String speakIntro;
    /**
     * Stays null when the data has no thread entry.
     */
    private ThreadName thread;
    private List<Expert> expert;
    private List<Question> question;
    /**
     * The lists stay null when missing from the data, so callers should check before indexing.
     */
    private List<Video> video;

    public String getId() {
        return id;
    }

    public String getTcourseId() {
        return tcourseId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLength() {
        return length;
    }

    public String getStudyHour() {
        return studyHour;
    }

    public String getElective() {
        return elective;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getcSecondType() {
        return cSecondType;
    }

    public String getCredit() {
        return credit;
    }

    public String getCreditMode() {
        return creditMode;
    }

    public String getFrom() {
        return from;
    }

    public String getpName() {
        return pName;
    }

    public String getIsMe() {
        return isMe;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getSpeakIntro() {
        return speakIntro;
    }

    public ThreadName getThread() {
        return thread;
    }

    public List<Expert> getExpert() {
        return expert;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public List<Video> getVideo() {
        return video;
    }

    /**
     * 研修组织的三级名称
     */
    public static class ThreadName {
        private String level1;
        private String level2;
        private String level3;

        public String getLevel1() {
            return level1;
        }

        public String getLevel2() {
            return level2;
        }

        public String getLevel3() {
            return level3;
        }
    }

    /**
     * A speaker on the course: photo, name and introduction text.
     */
    public static class Expert {
        private String photo;
        private String name;
        private String intro;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }
    }

    /**
     * 课程问卷，status "1" 为未提交
     */
    public static class Question {
        private String quId;
        private String title;
        private String status;

        public String getQuId() {
            return quId;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Lets the screen mark a questionnaire as submitted locally without reloading the course.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * 视频：ccId 为播放用的 CC 视频 id，videoId 为记录进度用的 id，长度和已学时间单位为秒
     */
    public static class Video {
        private String videoId;
        private String ccId;
        private String name;
        private String img;
        private String length;
        private String studyTime;
        private String sId;
        private String sName;
        private String credit;
        private String creditType;

        public String getVideoId() {
            return videoId;
        }

        public String getCcId() {
            return ccId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getLength() {
            return length;
        }

        public String getStudyTime() {
            return studyTime;
        }

        /**
         * Updates the locally held progress, in seconds as a string, so the list can show new
         * progress without a reload.
         */
        public void setStudyTime(String studyTime) {
            this.studyTime = studyTime;
        }

        public String getsId() {
            return sId;
        }

        public String getsName() {
            return sName;
        }

        public String getCredit() {
            return credit;
        }

        public String getCreditType() {
            return creditType;
        }
    }
}
