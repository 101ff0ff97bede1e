/*
 * Declares the server calls as a Retrofit interface. Each method posts to one path from ApiUrls
 * and returns an RxJava 1 Observable of TopResponse, whose type argument tells the response
 * converter what payload shape to parse. All but two methods are form-encoded, so each @Field
 * parameter becomes one name=value pair in the body, with a token field where the server needs the
 * user. The question and review submissions instead send multipart bodies that the caller builds.
 * Because the return types are Observables, the Retrofit instance that creates this interface
 * needs an RxJava call adapter, and each subscription sends its own request.
 */
package com.miveria.zhuanye.model.http;

import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.model.bean.AnswerInfo;
import com.miveria.zhuanye.model.bean.AnswerListInfo;
import com.miveria.zhuanye.model.bean.AnswerReplyInfo;
import com.miveria.zhuanye.model.bean.CategoryInfo;
import com.miveria.zhuanye.model.bean.CheckUpdateInfo;
import com.miveria.zhuanye.model.bean.ContactInfo;
import com.miveria.zhuanye.model.bean.CourseAllInfo;
import com.miveria.zhuanye.model.bean.CourseIndexInfo;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.model.bean.CourseListInfo;
import com.miveria.zhuanye.model.bean.CourseQuestionNaire;
import com.miveria.zhuanye.model.bean.HomeCategoryInfo;
import com.miveria.zhuanye.model.bean.HomeInfo;
import com.miveria.zhuanye.model.bean.HomeTwoInfo;
import com.miveria.zhuanye.model.bean.LoginInfo;
import com.miveria.zhuanye.model.bean.Message;
import com.miveria.zhuanye.model.bean.MessageInfo;
import com.miveria.zhuanye.model.bean.MessageInfo1;
import com.miveria.zhuanye.model.bean.MyIndex;
import com.miveria.zhuanye.model.bean.MyQuestionList;
import com.miveria.zhuanye.model.bean.MyScore;
import com.miveria.zhuanye.model.bean.MyScoreInfo;
import com.miveria.zhuanye.model.bean.MyScoreList;
import com.miveria.zhuanye.model.bean.SearchInfo;
import com.miveria.zhuanye.model.bean.TopResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ResponseInfoAPI {


    @FormUrlEncoded
    @POST(ApiUrls.answerindex)
    Observable<TopResponse<List<AnswerInfo>>> getAnswerIndexData(
            @Field("token") String token                    //token 非登录置空
    );
    /**
     * Every field here is a String, so callers turn page numbers into text themselves; the reply
     * is one HomeInfo object, not a list.
     */
    @FormUrlEncoded
    @POST(ApiUrls.home)
    Observable<TopResponse<HomeInfo>> getHomneData(
            @Field("token") String token ,
            @Field("page") String page
    );
    /**
     * Uses the same field names as getHomneData but a different path and a HomeTwoInfo reply, so
     * swapping the two calls would parse the wrong shape.
     */
    @FormUrlEncoded
    @POST(ApiUrls.homeTwo)
    Observable<TopResponse<HomeTwoInfo>> getHomeTwoInfoData(
            @Field("token") String token ,
            @Field("page") String page                    //page是头条文章id
    );
    @FormUrlEncoded
    @POST(ApiUrls.catetory)
    Observable<TopResponse<List<CategoryInfo>>> getCatetoryData(
            @Field("token") String token             //token 非登录置空
    );
    /**
     * The payload is typed Object, so no bean shape is enforced on it; the same holds for every
     * other Object-typed call below.
     */
    @FormUrlEncoded
    @POST(ApiUrls.courseVote)
    Observable<TopResponse<Object>> getCourseQuestionVote(
            @Field("token") String token ,              //token 非登录置空
            @Field("qId") String qId ,                  //问卷id
            @Field("answer") String answer
    );
    /**
     * The field is posted literally as platfrom; only this annotation string reaches the server,
     * whatever the parameter is called.
     */
    @FormUrlEncoded
    @POST(ApiUrls.checkupdate)
    Observable<TopResponse<CheckUpdateInfo>> getCheckupdate(
            @Field("platfrom") String platfrom            //是一个android还是苹果手机
    );
    /**
     * Shares the id and from fields with getCourseChoseData and getCourseListData, which key their
     * requests the same way.
     */
    @FormUrlEncoded
    @POST(ApiUrls.courseAll)
    Observable<TopResponse<List<CourseAllInfo>>> getCourseAllData(
            @Field("token") String token ,              //token 非登录置空
            @Field("id") String id ,                    //分类id
            @Field("from") String from                  //课程来源 ：1：正式课程 2：两会课程
    );
    @FormUrlEncoded
    @POST(ApiUrls.commitApply)
    Observable<TopResponse<Object>> getCommitApplyData(
            @Field("token") String token ,              //token 非登录置空
            @Field("courseName") String courseName ,    //课程名称
            @Field("courseId") String courseId ,        //课程ID
            @Field("name") String name ,                //申请人姓名
            @Field("phone") String phone ,              //手机号
            @Field("content") String content            //备注内容
    );
    /**
     * courseids is one comma-separated string with no list encoding: for example, course ids 3, 7
     * and 12 are sent as "3,7,12".
     */
    @FormUrlEncoded
    @POST(ApiUrls.courseChose)
    Observable<TopResponse<Object>> getCourseChoseData(
            @Field("token") String token ,              //token
            @Field("id") String id ,                    //分类id
            @Field("from") String from ,                //课程来源 ：1：正式课程 2：两会课程
            @Field("courseids") String courseids        //选课id,用逗号分割
    );
    @FormUrlEncoded
    @POST(ApiUrls.courseIndex)
    Observable<TopResponse<List<CourseIndexInfo>>> getCourseIndexData(
            @Field("token") String token ,              //token 非登录置空
            @Field("type") String type ,                //1：直取，不为空，表获取类型
            @Field("page") String page ,
            @Field("time") String time ,                //最后一个元素录入时间
            @Field("limit") String limit                //每页条数
    );
    @FormUrlEncoded
    @POST(ApiUrls.courseInfo)
    Observable<TopResponse<CourseInfo>> getCourseInfoData(
            @Field("token") String token ,              //token 非登录置空
            @Field("courseid") String courseid ,        //  课程ID,
            @Field("from") String from                  //来源
    );
    @FormUrlEncoded
    @POST(ApiUrls.courseList)
    Observable<TopResponse<List<CourseListInfo>>> getCourseListData(
            @Field("token") String token ,              //token 非登录置空
            @Field("id") String id ,        //  分类id
            @Field("from") String from                  //来源
    );
    /**
     * Posts all eight fields on each call. SearchInfo is also the element type of
     * getCourseWaitListData, so changing that bean affects both lists.
     */
    @FormUrlEncoded
    @POST(ApiUrls.search)
    Observable<TopResponse<List<SearchInfo>>> getSearchData(
            @Field("token") String token ,              //token 非登录置空
            @Field("page") String page ,              //当前页 默认1
            @Field("limit") String limit ,              //分页下一页 默认10
            @Field("type") String type ,                //推荐
            @Field("keyword") String keyword ,        //搜索内容
            @Field("classId") String classId ,                  //当前选项分类id
            @Field("classType") String classType ,                  //当前选项分类类型
            @Field("pv") String pv
    );
    @FormUrlEncoded
    @POST(ApiUrls.change)
    Observable<TopResponse<List<HomeCategoryInfo>>> getChangeData(
            @Field("token") String token             //token 非登录置空
    );
    /**
     * Token-less counterpart of getMyCodeData: the recipient is named by username instead of by a
     * token.
     */
    @FormUrlEncoded
    @POST(ApiUrls.code)
    Observable<TopResponse<Object>> getCodeData(
            @Field("username") String username,
            @Field("type") String type
    );
    @FormUrlEncoded
    @POST(ApiUrls.contact)
    Observable<TopResponse<ContactInfo>> getContactData(
            @Field("username") String username
    );
    /**
     * Unlike getSearchData, whose page defaults to 1 per its note, pages here start at 0, so the
     * first page is requested as "0".
     */
    @FormUrlEncoded
    @POST(ApiUrls.courseWaitList)
    Observable<TopResponse<List<SearchInfo>>> getCourseWaitListData(
            @Field("token") String token,
            @Field("page") String page              //页码从0开始
    );
    @FormUrlEncoded
    @POST(ApiUrls.courseBjindex )
    Observable<TopResponse<List<CourseIndexInfo>>> getCourseBjindexListData(
            @Field("token") String token
    );
    @FormUrlEncoded
    @POST(ApiUrls.courseBjlist )
    Observable<TopResponse<List<CourseAllInfo>>> getCourseBjlistData(
            @Field("token") String token
    );
    /**
     * Posts no token field, like getCodeData, getContactData, getModifiyPwdData and
     * getCheckupdate.
     */
    @FormUrlEncoded
    @POST(ApiUrls.login)
    Observable<TopResponse<LoginInfo>> getLoginData(
            @Field("username") String username,
            @Field("password") String password
    );
    /**
     * password and password1 are both sent as given; nothing in this interface compares them.
     */
    @FormUrlEncoded
    @POST(ApiUrls.modifyPwd)
    Observable<TopResponse<Object>> getModifiyPwdData(
            @Field("code") String code,
            @Field("password") String password,
            @Field("password1") String password1
    );
    /**
     * The type argument is String, so the payload is read as a plain value rather than mapped into
     * a bean.
     */
    @FormUrlEncoded
    @POST(ApiUrls.messageNum)
    Observable<TopResponse<String>> getMessageNumData(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST(ApiUrls.myIndex)
    Observable<TopResponse<MyIndex>> getMyIndexData(
            @Field("token") String token
    );
    @FormUrlEncoded
    @POST(ApiUrls.myScore)
    Observable<TopResponse<MyScore>> getMyScoreData(
            @Field("token") String token
    );
    @FormUrlEncoded
    @POST(ApiUrls.myScoreInfo)
    Observable<TopResponse<MyScoreInfo>> getMyScoreInfoData(
            @Field("token") String token,
            @Field("recordId") String recordId
    );
    /**
     * Both type fields are strings. Following the notes, creditType "0" with cSecondType "2" asks
     * for spending records, and cSecondType "0" asks for all change types.
     */
    @FormUrlEncoded
    @POST(ApiUrls.myScoreList)
    Observable<TopResponse<List<MyScoreList>>> getMyScoreListData(
            @Field("token") String token,
            @Field("creditType") String creditType,      //默认值传0
            @Field("cSecondType") String cSecondType      // 默认为1 积分改变类型  1：获得，2：消费，0:所有类型
    );
    @FormUrlEncoded
    @POST(ApiUrls.myQuestion)
    Observable<TopResponse<List<MyQuestionList>>> getMyQuestionData(
            @Field("token") String token,
            @Field("page") String page

    );

    /**
     * Reuses MyQuestionList as the element type, so the personal question list and answer list
     * depend on one bean.
     */
    @FormUrlEncoded
    @POST(ApiUrls.myAnswer)
    Observable<TopResponse<List<MyQuestionList>>> getMyAnswerData(
            @Field("token") String token,
            @Field("page") String page
    );
    @FormUrlEncoded
    @POST(ApiUrls.myCode)
    Observable<TopResponse<Object>> getMyCodeData(
            @Field("token") String token,
            @Field("type") String type,           //  发送方式 1 短信 2 邮箱
            @Field("value") String value
    );
    /**
     * The code field carries a verification code, such as one requested through getMyCodeData with
     * the same type, 1 for phone or 2 for email.
     */
    @FormUrlEncoded
    @POST(ApiUrls.myModContact)
    Observable<TopResponse<Object >> getMyModContactData(
            @Field("token") String token,
            @Field("password") String password,
            @Field("type") String type,                  // 修改类型 1：手机， 2：邮箱,
            @Field("value") String value,                // 修改内容 手机和邮箱不能重复
            @Field("code") String code                  // 验证码
    );
    /**
     * pwdnew and pwdnew1 are both posted unchanged; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST(ApiUrls.myModPwd)
    Observable<TopResponse<Object >> getMyModPwdData(
            @Field("token") String token,
            @Field("pwdold") String pwdold,
            @Field("pwdnew") String pwdnew,
            @Field("pwdnew1") String pwdnew1

    );
    @FormUrlEncoded
    @POST(ApiUrls.myFeedBack)
    Observable<TopResponse<Object >> getFeedBackData(
            @Field("token") String token,
            @Field("title") String title,
            @Field("content") String content,
            @Field("contract") String contract
    );
    @FormUrlEncoded
    @POST(ApiUrls.userLogout)
    Observable<TopResponse<Object>> getUserLogoutData(
            @Field("token") String token
    );
    /**
     * The parameter is named courseId but is posted as quId, the questionnaire id. The field name,
     * not the parameter name, decides what the server gets.
     */
    @FormUrlEncoded
    @POST(ApiUrls.courseQusetion)
    Observable<TopResponse<CourseQuestionNaire>> getCourseQuestionNaire(
            @Field("token") String token ,
            @Field("quId") String courseId
    );
    @FormUrlEncoded
    @POST(ApiUrls.adjuctlist)
    Observable<TopResponse<List<AnswerAdjunctInfo>>> getAdjuctListData(
            @Field("token") String token,
            @Field("did") String did
    );
    /**
     * Posts seven string fields. type is one of the literal values ALL, ths or ADJ from its note,
     * and page counts from 0.
     */
    @FormUrlEncoded
    @POST(ApiUrls.queslist)
    Observable<TopResponse<List<AnswerListInfo>>> getQuesListData(
            @Field("token") String token,
            @Field("threadId") String threadId,  //帖子id
            @Field("order") String order,       //排序规则
            @Field("type") String type,       //问题还是附件， ALL默认 ，ths为问题，，ADJ为附件
            @Field("essence") String essence,       //默认为0 可不传该参数
            @Field("page") String page,         //页码从0开始
            @Field("from") String from
    );
    /**
     * expert is the only int field in this interface. Retrofit converts it to its string form, so
     * 1 is sent as "1" and the default 0 as "0".
     */
    @FormUrlEncoded
    @POST(ApiUrls.Replylist)
    Observable<TopResponse<List<AnswerReplyInfo>>> getReplyListData(
            @Field("token") String token,
            @Field("did") String did,
            @Field("expert") int expert,        //回答者类型 默认0， 1为专家
            @Field("page") String page,        // 分页
            @Field("from") String from,
            @Field("limit") String limit      // 条数
    );
    /**
     * Deletes a question by did, together with from. The reply is untyped, so callers learn the
     * outcome only from the TopResponse wrapper.
     */
    @FormUrlEncoded
    @POST(ApiUrls.quesDel)
    Observable<TopResponse<Object>> getQuesDelData(
            @Field("token") String token,
            @Field("did") String did,
            @Field("from") String from
    );
    /**
     * Same shape as getQuesDelData, but identifies the review by rid.
     */
    @FormUrlEncoded
    @POST(ApiUrls.revDel)
    Observable<TopResponse<Object>> getRevDelData(
            @Field("token") String token,
            @Field("rid") String rid,
            @Field("from") String from
    );
    /**
     * Parses into the same CourseInfo bean as getCourseInfoData but calls the course library
     * preview path. The parameter cid is still sent under the field name courseid.
     */
    @FormUrlEncoded
    @POST(ApiUrls.trySee)
    Observable<TopResponse<CourseInfo>> getTrySeeData(
            @Field("token") String token ,
            @Field("courseid") String cid
    );
    /**
     * All seven fields are strings, so a numeric length such as 125 is posted as "125".
     */
    @FormUrlEncoded
    @POST(ApiUrls.videoview)
    Observable<TopResponse<Object>> getVideoViewData(
            @Field("token") String token ,
            @Field("status") String status ,
            @Field("length") String length ,
            @Field("courseId") String courseId ,
            @Field("videoId") String videoId ,
            @Field("from") String from ,
            @Field("id") String id
    );
    /**
     * Sends the same token and videoId pair as getVideoCheckData, but to the set path.
     */
    @FormUrlEncoded
    @POST(ApiUrls.videoSet)
    Observable<TopResponse<Object>> getVideoSetData(
            @Field("token") String token ,
            @Field("videoId") String videoId
    );
    /**
     * The reply is typed Object, so the purchase check result is read from the TopResponse
     * wrapper, not from a bean.
     */
    @FormUrlEncoded
    @POST(ApiUrls.videoCheck)
    Observable<TopResponse<Object>> getVideoCheckData(
            @Field("token") String token ,
            @Field("videoId") String videoId
    );
    @FormUrlEncoded
    @POST(ApiUrls.messageIndex)
    Observable<TopResponse<List<MessageInfo>>> getMessageIndexData(
            @Field("token") String token ,
            @Field("type") String type ,
            @Field("page") String page ,
            @Field("limit") String limit
    );
    /**
     * Same path and fields as getMessageIndexData; only the parsed element type, MessageInfo1,
     * differs.
     */
    @FormUrlEncoded
    @POST(ApiUrls.messageIndex)
    Observable<TopResponse<List<MessageInfo1>>> getMessageIndex1Data(
            @Field("token") String token ,
            @Field("type") String type ,
            @Field("page") String page ,
            @Field("limit") String limit
    );

    /**
     * Fetches one message by id, type and from, parsed into a single Message bean.
     */
    @FormUrlEncoded
    @POST(ApiUrls.messageInfo)
    Observable<TopResponse<Message>> getMessageInfoData(
            @Field("token") String token ,
            @Field("id") String id ,
            @Field("type") String type ,
            @Field("from") String from
    );
    /**
     * Each map entry becomes one part named by its key, with its RequestBody as the content. The
     * caller therefore builds the token and every other field as RequestBody values. The same path
     * serves both adding and editing a question.
     */
    @Multipart
    @POST(ApiUrls.quesAdd)
    Observable<TopResponse<Object>> getQuesAddData(
            @PartMap Map<String, RequestBody> maps
    );
    /**
     * Uses the same map-based multipart shape as getQuesAddData, posted to the review submission
     * path.
     */
    @Multipart
    @POST(ApiUrls.revCommit)
    Observable<TopResponse<Object>> getRevCommitData(
            @PartMap Map<String, RequestBody> maps
    );
}
