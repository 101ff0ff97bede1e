/*
 * Holds the server endpoint paths as string constants, grouped by feature: personal center, Q&A,
 * courses, messages, and login and home. ResponseInfoAPI uses these constants in its @POST
 * annotations. They must therefore stay compile-time constant static final literals, or those
 * annotations stop compiling. Each path is relative, with no leading slash. A relative path
 * resolves against a base that ends in a slash, such as BaseUrl, by being appended to it.
 */
package com.miveria.zhuanye.model.http;

/**
 * 地址类
 */

public class ApiUrls {
    /**
     * 公共地址
     */
    public static final String BaseUrl = "https://app.example/";


    /**
     * 个人的相关接口 部分
     */

    public static final String myIndex = "my/index";                       //个人首页
    public static final String myScore = "my/scoreStat";                   //我的积分
    public static final String myScoreList = "my/scoreList";               //获取积分详细
    public static final String myQuestion = "my/question";                 //我提的问题
    public static final String myAnswer = "my/answer";                     //我的回答
    /**
     * This code request is tied to the logged-in user through a token. The token-less code request
     * keyed by username is the separate user/code path further down.
     */
    public static final String myCode = "my/getcode";                      //获取短信验证码/邮箱验证码
    public static final String myModContact = "my/modContact";             //更改个人联系方式
    public static final String myModPwd = "my/modPwd";                     //修改密码
    public static final String myFeedBack = "my/feedback";                 //反馈
    public static final String myScoreInfo = "my/scoreInfo";               //获取积分详情


    /**
     * 答疑相关接口
     */
    public static final String answerindex = "answer/index";               //答疑首页接口
    public static final String adjuctlist = "answer/info";                //附件价格

    public static final String queslist = "answer/list";                   //问题列表
    public static final String quesAdd = "answer/add";                     //添加问题，修改问题
    public static final String quesDel = "answer/del";                     //删除问题

    public static final String Replylist = "answer/reply";                 //回复列表

    public static final String revDel = "answer/delReview";                //删除评论
    public static final String revCommit = "answer/addReview";             //提交评论

    public static final String videoview = "video/view";                   //记录播放时间

    public static final String videoCheck = "videoCheck/check";            //检查视频是否已购买
    public static final String videoSet = "videoCheck/set";                //设置视频

    /**
     * 课堂课程接口
     */
    public static final String courseIndex = "course/index";            //学堂课程
    public static final String courseQusetion = "course/questionInfo";  //课程问卷
    public static final String courseVote = "course/questionVote";      //问卷投票

    public static final String catetory = "courseLib/cate";            //课程库分类
    public static final String search = "courseLib/search";            //课程库搜索
    public static final String trySee = "courseLib/info";              //课程库试看
    public static final String commitApply = "course/apply";           //申请专家
    /**
     * Fetched by getChangeData with only a token, and answered with a list of HomeCategoryInfo.
     */
    public static final String change = "courseLib/change";

    /**
     * 消息相关接口
     */

    public static final String messageIndex = "message/index";       //获取消息首页
    public static final String messageInfo = "message/info";        //获取消息详情
    /**
     * getMessageNumData posts only a token here and parses the payload as a plain String rather
     * than a bean.
     */
    public static final String messageNum = "message/read";

    /**
     * This password reset takes no token: getModifiyPwdData sends a code and the new password
     * twice.
     */
    public static final String modifyPwd = "user/modifyPwd";       //忘记密码


    /**
     * 登录家长学校
     */

    public static final String login = "user/login";
    public static final String code = "user/code";
    public static final String home = "course/home";        //教师风采
    public static final String homeTwo = "course/home1";        //头条
    public static final String mess = "course/mess";        //消息
    public static final String contact = "user/contact";        //联系我们
    public static final String checkupdate = "user/checkupdate";        //版本升级
    public static final String userLogout = "user/logout";          //退出登录
    public static final String courseAll = "course/all";            //选年级
    public static final String courseInfo = "course/info";          //详情
    public static final String courseChose = "course/chose";        //选课
    public static final String courseList = "course/list";          //课程列表

    public static final String courseWaitList = "course/bedone";          //待完成
    public static final String courseBjindex = "course/bjindex";          //班级群id
    public static final String courseBjlist = "course/bjlist";          //年级列表
}
