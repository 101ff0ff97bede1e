/*
 * 后端替身的数据。应用的 HTTP 后端无法获得，这里用内存中的状态代替它：
 * 启动时从 stubs/server/seed.json 读入（每个 BackendServer 实例各读一份），
 * 之后登录、选课、发帖、改密码等请求都改这份状态。测试可通过 BackendServer.state() 读取和修改它。
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class State {
    public CheckUpdate checkUpdate;
    public List<User> users = new ArrayList<>();
    public List<Programme> programmes = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Attachment> attachments = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<SysMessage> systemMessages = new ArrayList<>();
    public List<Questionnaire> questionnaires = new ArrayList<>();
    public List<Credit> credits = new ArrayList<>();

    /** 已发出的 token -> 用户名 */
    public Map<String, String> tokens = new HashMap<>();
    /** my/feedback 收到的反馈 */
    public List<Map<String, String>> feedbacks = new ArrayList<>();
    /** course/apply 收到的申请 */
    public List<Map<String, String>> applies = new ArrayList<>();
    private int nextId = 1000;

    /** 读种子文件 stubs/server/seed.json（相对当前目录） */
    public static State load() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        }
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    public User user(String username) {
        return find(users, u -> u.username.equals(username));
    }

    public User userByToken(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : user(name);
    }

    public Course course(String id) {
        return find(courses, c -> c.id.equals(id));
    }

    public Programme programme(String id) {
        return find(programmes, p -> p.id.equals(id));
    }

    public Group group(String threadId) {
        return find(groups, g -> g.threadId.equals(threadId));
    }

    public Question question(String did) {
        return find(questions, q -> q.did.equals(did));
    }

    public Attachment attachment(String id) {
        return find(attachments, a -> a.id.equals(id));
    }

    public Questionnaire questionnaire(String quId) {
        return find(questionnaires, q -> q.quId.equals(quId));
    }

    /** 视频所属的课程 */
    public Course courseOfVideo(String videoId) {
        for (Course c : courses) {
            for (Video v : c.videos) {
                if (v.videoId.equals(videoId)) return c;
            }
        }
        return null;
    }

    /** 用户学这门课所在的项目（已授权，必修或已选的选修）；没有则为 null */
    public Programme programmeOf(User u, String courseId) {
        for (Enrol e : u.programmes) {
            Programme p = programme(e.id);
            if (p != null && "1".equals(e.isAuth) && (p.required.contains(courseId) || e.chosen.contains(courseId))) {
                return p;
            }
        }
        return null;
    }

    /** 用户是否学这门课（项目中的课程或选了的市级课程） */
    public boolean enrolled(User u, String courseId) {
        return programmeOf(u, courseId) != null || u.bjCourses.contains(courseId);
    }

    /** 用户学的全部课程，按项目顺序，不重复 */
    public List<Course> enrolledCourses(User u) {
        List<Course> list = new ArrayList<>();
        for (Course c : courses) {
            if (enrolled(u, c.id)) list.add(c);
        }
        return list;
    }

    public Enrol enrol(User u, String programmeId) {
        return find(u.programmes, e -> e.id.equals(programmeId));
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T t : list) {
            if (test.test(t)) return t;
        }
        return null;
    }

    public static class CheckUpdate {
        public String version;
        public String versionName;
        public String message;
    }

    public static class User {
        public String username;
        public String password;
        public String realName;
        public String photo;
        public String isUser;
        public String isYx;
        public String isJw;
        public String isBjedu;
        public String isRegister;
        public String mobile;                  // 未绑定为 "***"
        public String email;                   // 未绑定为 "***"
        public List<Enrol> programmes = new ArrayList<>();
        public List<String> bjCourses = new ArrayList<>();          // 选了的市级课程
        public Map<String, Double> studyTime = new HashMap<>();     // videoId -> 已学秒数
        public Set<String> readMessages = new HashSet<>();          // 已读的系统消息
        public Map<String, Map<String, String>> votes = new HashMap<>();   // 问卷 -> 题目 -> 答案
        public String resetCode;               // user/code 发出的找回密码验证码
        public String contactType;             // my/getcode 发出的验证码：类型、号码/邮箱、验证码
        public String contactValue;
        public String contactCode;
        public String currentVideo;            // videoCheck/set 记下的视频
        public int recommendPos;               // 推荐课程“换一换”的位置
    }

    public static class Enrol {
        public String id;
        public String isAuth;
        public List<String> chosen = new ArrayList<>();             // 已选的选修课
    }

    public static class Programme {
        public String id;
        public String from;
        public String name;
        public String photo;
        public String startTime;
        public String endTime;
        public String field;
        public String pTerm;
        public String pYear;
        public List<String> required = new ArrayList<>();
        public List<String> electives = new ArrayList<>();
        public ThreadName thread;
    }

    public static class ThreadName {
        public String level1;
        public String level2;
        public String level3;
    }

    public static class Course {
        public String id;
        public String name;
        public String photo;
        public String from;
        public boolean library;                // 在课程库中（可试看、可搜索）
        public boolean recommend;
        public String isPublic;
        public String classId;
        public int pv;
        public String studyHour;
        public String credit;
        public String creditType;
        public String cSecondType;
        public String creditMode;
        public String desc;
        public String speakIntro;
        public String thirdName;
        public String thirdPic;
        public List<Expert> experts = new ArrayList<>();
        public List<String> questionnaires = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();

        public long length() {
            long sum = 0;
            for (Video v : videos) sum += Long.parseLong(v.length);
            return sum;
        }
    }

    public static class Expert {
        public String photo;
        public String name;
        public String intro;
    }

    public static class Video {
        public String videoId;
        public String ccId;
        public String name;
        public String length;
        public String sId;
        public String sName;
        public String credit;
        public String creditType;
    }

    public static class Category {
        public String className;
        public List<Child> child = new ArrayList<>();
    }

    public static class Child {
        public String classId;
        public String className;
        public String pic;
    }

    public static class Banner {
        public String id;
        public String title;
        public String photo;
        public String content;
    }

    public static class News {
        public String id;
        public String title;
        public String author;
        public String date;
        public String photo;
        public String content;
    }

    public static class Group {
        public String threadId;
        public String title;
        public String from;
        public Map<String, String> members = new HashMap<>();       // 用户名 -> 身份 "1"~"5"
    }

    public static class Question {
        public String did;
        public String threadId;
        public String username;
        public String title;
        public String content;
        public String posttime;
        public int clicks;
        public String isEssence;
        public String isTop;
        public List<String> attach = new ArrayList<>();
        public List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public String rid;
        public String username;
        public String content;
        public String posttime;
        public List<String> attach = new ArrayList<>();
    }

    public static class Attachment {
        public String id;
        public String realname;
        public String text;                    // .docx 的正文
        public transient byte[] bytes;         // 上传的文件
    }

    public static class Notice {
        public String id;
        public String title;
        public String posttime;
        public String from;
        public String source;
        public String content;
        public List<String> attach = new ArrayList<>();
    }

    public static class SysMessage {
        public String id;
        public String title;
        public String posttime;
        public String from;
        public String source;
        public String content;
        public List<String> to = new ArrayList<>();                 // 空为全部用户
    }

    public static class Questionnaire {
        public String quId;
        public String title;
        public List<Item> items = new ArrayList<>();
    }

    public static class Item {
        public String qcId;
        public String title;
        public String type;
        public String isRequired;
        public List<Option> options = new ArrayList<>();
    }

    public static class Option {
        public String opId;
        public String title;
    }

    public static class Credit {
        public String recordId;
        public String username;
        public String creditType;
        public String cSecondType;
        public int year;
        public String term;
        public String courseName;
        public String studyType;
        public String createtime;
        public String source;
        public String credit;
    }
}
