/*
 * 应用 HTTP 后端的替身（真正的后端无法获得）。实现 ResponseInfoAPI / ApiUrls 的全部接口
 * （POST 表单和 multipart 上传），回答的格式为 {"status":"200","info":"...","data":...}，
 * data 的形状与接口声明的 bean 一致；另外提供应用按地址取的内容：图片、附件、升级安装包、资讯页面，
 * 以及视频 SDK 替身向视频服务取的视频时长（cc/video/<视频id>，系统属性 bokecc.server 指向这里）。
 * 状态在内存中（State，启动时读 stubs/server/seed.json），每个回答都由状态和请求算出。
 *
 * 运行：BackendServer [端口]（默认 8080，只绑定 127.0.0.1）；测试中用 BackendServer.start(0)，
 * 并 System.setProperty("zhuanye.baseUrl", server.baseUrl()) 让应用连到这里。
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

import stubserver.State.Attachment;
import stubserver.State.Banner;
import stubserver.State.Category;
import stubserver.State.Child;
import stubserver.State.Course;
import stubserver.State.Credit;
import stubserver.State.Enrol;
import stubserver.State.Expert;
import stubserver.State.Group;
import stubserver.State.Item;
import stubserver.State.News;
import stubserver.State.Notice;
import stubserver.State.Option;
import stubserver.State.Programme;
import stubserver.State.Question;
import stubserver.State.Questionnaire;
import stubserver.State.Reply;
import stubserver.State.SysMessage;
import stubserver.State.User;
import stubserver.State.Video;

public class BackendServer {
    private static final Map<String, String> CREDIT_TYPES = new HashMap<>();
    private static final Map<String, String> SECOND_TYPES = new HashMap<>();

    static {
        CREDIT_TYPES.put("1", "新教师培训");
        CREDIT_TYPES.put("2", "选修课程");
        CREDIT_TYPES.put("3", "必修课程");
        CREDIT_TYPES.put("4", "园本培训");
        SECOND_TYPES.put("1", "选修");
        SECOND_TYPES.put("2", "必修");
        SECOND_TYPES.put("3", "园本培训");
        SECOND_TYPES.put("4", "区级选修");
        SECOND_TYPES.put("5", "市级选修");
        SECOND_TYPES.put("6", "公共必修");
        SECOND_TYPES.put("7", "专业必修");
    }

    private final HttpServer http;
    private final State state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    /** 拒绝请求：非 "200" 的状态和中文提示 */
    private static class Refuse extends RuntimeException {
        final String status;

        Refuse(String status, String info) {
            super(info);
            this.status = status;
        }
    }

    private BackendServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("后端替身已启动：" + server.baseUrl());
    }

    /** 在 127.0.0.1 上启动，port 为 0 时取空闲端口；状态从种子文件重新读入 */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http, State.load());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 内存中的状态（测试读取验证码、检查或修改数据用；访问时请 synchronized (state)） */
    public State state() {
        return state;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = Multipart.readAll(ex.getRequestBody());
            Multipart req = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRequestURI().getRawQuery());
            synchronized (state) {
                if (path.startsWith("img/")) {
                    send(ex, 200, "image/png", Generated.png(path.substring(4), 120, 80));
                } else if (path.startsWith("attach/")) {
                    attachment(ex, path.substring(7), req);
                } else if (path.equals("download/app.apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", Generated.apk(state.checkUpdate.versionName));
                } else if (path.startsWith("page/")) {
                    page(ex, path.substring(5));
                } else if (path.startsWith("cc/video/")) {
                    ccVideo(ex, path.substring(9));
                } else {
                    Map<String, Object> answer;
                    try {
                        if (!"POST".equals(ex.getRequestMethod())) throw new Refuse("405", "请使用 POST 请求");
                        answer = m("status", "200", "info", "请求成功", "data", api(path, req));
                    } catch (Refuse r) {
                        answer = m("status", r.status, "info", r.getMessage());
                    }
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(m("status", "500", "info", "服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(String path, Multipart r) {
        switch (path) {
            case "user/login": return login(r);
            case "user/logout": auth(r); state.tokens.remove(p(r, "token")); return "";
            case "user/checkupdate": return checkUpdate(r);
            case "user/contact": return contact(r);
            case "user/code": return resetCode(r);
            case "user/modifyPwd": return modifyPwd(r);
            case "course/home1": return home(r);
            case "courseLib/change": return change(r);
            case "courseLib/cate": return categories(r);
            case "courseLib/search": return search(r);
            case "courseLib/info": return trySee(r);
            case "course/bedone": return waitList(r);
            case "course/index": return courseIndex(r);
            case "course/bjindex": return bjIndex(r);
            case "course/list": return courseList(r);
            case "course/all": return courseAll(r);
            case "course/bjlist": return bjList(r);
            case "course/chose": return chose(r);
            case "course/info": return courseInfo(r);
            case "course/apply": return apply(r);
            case "course/questionInfo": return questionInfo(r);
            case "course/questionVote": return questionVote(r);
            case "video/view": return videoView(r);
            case "videoCheck/set": return videoCheck(r, true);
            case "videoCheck/check": return videoCheck(r, false);
            case "answer/index": return answerIndex(r);
            case "answer/list": return answerList(r);
            case "answer/info": return answerInfo(r);
            case "answer/reply": return replyList(r);
            case "answer/add": return addQuestion(r);
            case "answer/addReview": return addReview(r);
            case "answer/del": return delQuestion(r);
            case "answer/delReview": return delReview(r);
            case "my/index": return myIndex(r);
            case "my/question": return myQuestions(r, false);
            case "my/answer": return myQuestions(r, true);
            case "my/scoreStat": return scoreStat(r);
            case "my/scoreList": return scoreList(r);
            case "my/scoreInfo": return scoreInfo(r);
            case "my/getcode": return contactCode(r);
            case "my/modContact": return modContact(r);
            case "my/modPwd": return modPwd(r);
            case "my/feedback": return feedback(r);
            case "message/read": return unread(r);
            case "message/index": return messages(r);
            case "message/info": return messageInfo(r);
            default: throw new Refuse("404", "接口不存在");
        }
    }

    // ---------------------------------------------------------------- 用户

    private Object login(Multipart r) {
        String username = p(r, "username");
        String password = p(r, "password");
        if (username.isEmpty() || password.isEmpty()) throw new Refuse("201", "请输入用户名和密码");
        User u = state.user(username);
        if (u == null) throw new Refuse("201", "用户名不存在");
        if (!u.password.equals(password)) throw new Refuse("203", "用户名或密码错误，请重新输入");
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, u.username);
        return m("token", token, "photo", img(u.photo), "username", u.username, "realName", u.realName,
                "isUser", u.isUser, "isYx", u.isYx, "isJw", u.isJw, "isBjedu", u.isBjedu, "isRegister", u.isRegister);
    }

    private Object checkUpdate(Multipart r) {
        if (!"android".equals(p(r, "platfrom"))) throw new Refuse("201", "不支持的平台");
        State.CheckUpdate c = state.checkUpdate;
        return m("version", c.version, "versionName", c.versionName, "message", c.message,
                "download", baseUrl() + "download/app.apk");
    }

    private Object contact(Multipart r) {
        User u = state.user(p(r, "username"));
        if (u == null) throw new Refuse("201", "用户名不存在");
        return m("mobile", u.mobile, "email", u.email);
    }

    /** 找回密码：向绑定的手机（type 1）或邮箱（type 2）发验证码 */
    private Object resetCode(Multipart r) {
        User u = state.user(p(r, "username"));
        if (u == null) throw new Refuse("201", "用户名不存在");
        String type = p(r, "type");
        String target = "1".equals(type) ? u.mobile : "2".equals(type) ? u.email : null;
        if (target == null) throw new Refuse("201", "参数错误");
        if (target.isEmpty() || "***".equals(target)) {
            throw new Refuse("201", "1".equals(type) ? "您尚未绑定手机号" : "您尚未绑定邮箱");
        }
        u.resetCode = newCode();
        System.out.println("[验证码] 找回密码 " + u.username + " -> " + target + "：" + u.resetCode);
        return "";
    }

    /** 找回密码：验证码对应发码的账号 */
    private Object modifyPwd(Multipart r) {
        String code = p(r, "code");
        if (code.isEmpty()) throw new Refuse("201", "请输入验证码");
        User u = null;
        for (User x : state.users) {
            if (code.equals(x.resetCode)) u = x;
        }
        if (u == null) throw new Refuse("201", "验证码错误");
        checkNewPassword(p(r, "password"), p(r, "password1"));
        u.password = p(r, "password");
        u.resetCode = null;
        return "";
    }

    private void checkNewPassword(String pwd, String pwd1) {
        if (pwd.isEmpty()) throw new Refuse("201", "请输入新密码");
        if (!pwd.equals(pwd1)) throw new Refuse("201", "两次输入的密码不一致");
        if (pwd.length() < 6) throw new Refuse("201", "密码长度不能小于6位");
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---------------------------------------------------------------- 首页、课程库

    private Object home(Multipart r) {
        User u = auth(r);
        List<Object> banner = new ArrayList<>();
        for (Banner b : state.banners) {
            banner.add(m("photo", img(b.photo), "title", b.title, "url", baseUrl() + "page/banner/" + b.id));
        }
        List<Object> classes = new ArrayList<>();
        for (Course c : page(unfinished(u), "1", "4", 4)) {
            classes.add(searchInfo(u, c));
        }
        List<News> news = new ArrayList<>(state.news);
        news.sort(Comparator.comparing((News n) -> Long.parseLong(n.date)).reversed());
        List<Object> message = new ArrayList<>();
        for (News n : page(news, p(r, "page"), "", 10)) {
            message.add(m("photo", img(n.photo), "title", n.title, "author", n.author, "showTime", ymd(n.date),
                    "date", n.date, "url", baseUrl() + "page/news/" + n.id));
        }
        return m("message", message, "banner", banner, "classes", classes, "area", recommendBatch(u));
    }

    /** 换一换：下一组推荐课程 */
    private Object change(Multipart r) {
        User u = auth(r);
        int size = recommended().size();
        u.recommendPos = size == 0 ? 0 : (u.recommendPos + 3) % size;
        return recommendBatch(u);
    }

    private List<Course> recommended() {
        List<Course> list = new ArrayList<>();
        for (Course c : state.courses) {
            if (c.library && c.recommend) list.add(c);
        }
        return list;
    }

    private List<Object> recommendBatch(User u) {
        List<Course> all = recommended();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(3, all.size()); i++) {
            Course c = all.get((u.recommendPos + i) % all.size());
            list.add(m("courseId", c.id, "from", c.from, "thirdName", c.thirdName, "thirdPic", img(c.thirdPic),
                    "coursePhoto", img(c.photo), "courseName", c.name, "courseDesc", c.desc.replaceAll("<[^>]*>", "")));
        }
        return list;
    }

    private Object categories(Multipart r) {
        auth(r);
        List<Object> list = new ArrayList<>();
        for (Category cat : state.categories) {
            List<Object> child = new ArrayList<>();
            for (Child c : cat.child) {
                child.add(m("className", c.className, "pic", img(c.pic), "classId", c.classId));
            }
            list.add(m("className", cat.className, "child", child));
        }
        return list;
    }

    /** type 1 我的课程，其他为课程库（classId 分类，classType 1 推荐 2 公开课，pv 1 升序 2 降序） */
    private Object search(Multipart r) {
        User u = auth(r);
        String keyword = p(r, "keyword");
        List<Course> list = new ArrayList<>();
        if ("1".equals(p(r, "type"))) {
            for (Course c : state.enrolledCourses(u)) {
                if (c.name.contains(keyword)) list.add(c);
            }
        } else {
            String classId = p(r, "classId");
            String classType = p(r, "classType");
            for (Course c : state.courses) {
                if (!c.library || !c.name.contains(keyword)) continue;
                if (!classId.isEmpty() && !classId.equals(c.classId)) continue;
                if ("1".equals(classType) && !c.recommend) continue;
                if ("2".equals(classType) && !"1".equals(c.isPublic)) continue;
                list.add(c);
            }
            if ("1".equals(p(r, "pv"))) {
                list.sort(Comparator.comparingInt((Course c) -> c.pv));
            } else if ("2".equals(p(r, "pv"))) {
                list.sort(Comparator.comparingInt((Course c) -> c.pv).reversed());
            }
        }
        List<Object> result = new ArrayList<>();
        for (Course c : page(list, p(r, "page"), p(r, "limit"), 10)) {
            result.add(searchInfo(u, c));
        }
        return result;
    }

    /** 待完成的课程 */
    private Object waitList(Multipart r) {
        User u = auth(r);
        List<Object> result = new ArrayList<>();
        for (Course c : page(unfinished(u), p(r, "page"), "", 10)) {
            result.add(searchInfo(u, c));
        }
        return result;
    }

    private List<Course> unfinished(User u) {
        List<Course> list = new ArrayList<>();
        for (Course c : state.enrolledCourses(u)) {
            if (process(u, c) < 100) list.add(c);
        }
        return list;
    }

    private Map<String, Object> searchInfo(User u, Course c) {
        return m("photo", img(c.photo), "name", c.name, "length", String.valueOf(c.length()),
                "spv", String.valueOf(learners(c)), "pv", String.valueOf(c.pv), "process", process(u, c),
                "pName", pName(u, c), "courseid", c.id, "from", c.from);
    }

    /** 学这门课的人数 */
    private int learners(Course c) {
        int n = 0;
        for (User u : state.users) {
            if (state.enrolled(u, c.id)) n++;
        }
        return n;
    }

    /** 学习进度（百分比，一位小数） */
    private double process(User u, Course c) {
        double done = 0;
        for (Video v : c.videos) {
            done += studied(u, v);
        }
        long total = c.length();
        return total == 0 ? 0 : Math.round(done * 1000 / total) / 10.0;
    }

    private double studied(User u, Video v) {
        Double t = u.studyTime.get(v.videoId);
        return t == null ? 0 : Math.min(t, Double.parseDouble(v.length));
    }

    /** 课程所属项目的名称：用户学它所在的项目，否则含它的第一个项目 */
    private String pName(User u, Course c) {
        Programme p = programmeFor(u, c);
        if (p != null) return p.name;
        return "3".equals(c.from) ? "市级课程中心" : "";
    }

    private Programme programmeFor(User u, Course c) {
        Programme p = state.programmeOf(u, c.id);
        if (p != null) return p;
        for (Programme x : state.programmes) {
            if (x.required.contains(c.id) || x.electives.contains(c.id)) return x;
        }
        return null;
    }

    // ---------------------------------------------------------------- 学堂：项目、选课

    private Object courseIndex(Multipart r) {
        User u = auth(r);
        boolean ended = "1".equals(p(r, "type"));
        long now = System.currentTimeMillis() / 1000;
        List<Object> list = new ArrayList<>();
        for (Enrol e : u.programmes) {
            Programme pr = state.programme(e.id);
            if ((Long.parseLong(pr.endTime) <= now) == ended) {
                list.add(m("id", pr.id, "from", pr.from, "name", pr.name, "photo", img(pr.photo), "isAuth", e.isAuth,
                        "startTime", pr.startTime, "endTime", pr.endTime, "field", pr.field, "pTerm", pr.pTerm, "pYear", pr.pYear));
            }
        }
        return page(list, p(r, "page"), p(r, "limit"), 10);
    }

    /** 市级课程中心：选了的市级课程 */
    private Object bjIndex(Multipart r) {
        User u = auth(r);
        List<Object> list = new ArrayList<>();
        for (String id : u.bjCourses) {
            Course c = state.course(id);
            list.add(m("id", c.id, "from", "3", "name", c.name, "photo", img(c.photo), "isAuth", "1"));
        }
        return list;
    }

    private Enrol enrolled(User u, String programmeId) {
        Enrol e = state.enrol(u, programmeId);
        if (e == null) throw new Refuse("202", "您没有参加该项目");
        if (!"1".equals(e.isAuth)) throw new Refuse("202", "无权限学习该项目");
        return e;
    }

    private Object courseList(Multipart r) {
        User u = auth(r);
        Enrol e = enrolled(u, p(r, "id"));
        Programme pr = state.programme(e.id);
        List<String> ids = new ArrayList<>(pr.required);
        ids.addAll(e.chosen);
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            Course c = state.course(id);
            list.add(m("courseid", c.id, "photo", img(c.photo), "length", String.valueOf(c.length()),
                    "process", process(u, c), "name", c.name));
        }
        return list;
    }

    /** 项目的选修课，已选的 elect 为 "1" */
    private Object courseAll(Multipart r) {
        User u = auth(r);
        Enrol e = enrolled(u, p(r, "id"));
        List<Object> list = new ArrayList<>();
        for (String id : state.programme(e.id).electives) {
            list.add(courseAllInfo(state.course(id), e.chosen.contains(id), null));
        }
        return list;
    }

    /** 市级课程，num 为微课（视频）数 */
    private Object bjList(Multipart r) {
        User u = auth(r);
        List<Object> list = new ArrayList<>();
        for (Course c : state.courses) {
            if ("3".equals(c.from)) {
                list.add(courseAllInfo(c, u.bjCourses.contains(c.id), String.valueOf(c.videos.size())));
            }
        }
        return list;
    }

    private Map<String, Object> courseAllInfo(Course c, boolean chosen, String num) {
        return m("elect", chosen ? "1" : "0", "photo", img(c.photo), "name", c.name, "num", num,
                "length", String.valueOf(c.length()), "studyHour", c.studyHour, "courseid", c.id);
    }

    private Object chose(Multipart r) {
        User u = auth(r);
        List<String> ids = new ArrayList<>();
        for (String id : p(r, "courseids").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw new Refuse("201", "您未选择新课程");
        List<String> target;
        if ("3".equals(p(r, "from"))) {
            for (String id : ids) {
                Course c = state.course(id);
                if (c == null || !"3".equals(c.from)) throw new Refuse("201", "课程不存在");
            }
            target = u.bjCourses;
        } else {
            Enrol e = enrolled(u, p(r, "id"));
            for (String id : ids) {
                if (!state.programme(e.id).electives.contains(id)) throw new Refuse("201", "该课程不是本项目的选修课");
            }
            target = e.chosen;
        }
        for (String id : ids) {
            if (!target.contains(id)) target.add(id);
        }
        return "";
    }

    // ---------------------------------------------------------------- 课程播放

    private Object courseInfo(Multipart r) {
        User u = auth(r);
        Course c = state.course(p(r, "courseid"));
        if (c == null) throw new Refuse("201", "课程不存在");
        if (!state.enrolled(u, c.id)) throw new Refuse("202", "您没有学习该课程的权限");
        return courseInfo(u, c);
    }

    /** 课程库试看 */
    private Object trySee(Multipart r) {
        User u = auth(r);
        Course c = state.course(p(r, "courseid"));
        if (c == null || !c.library) throw new Refuse("201", "课程不存在");
        return courseInfo(u, c);
    }

    private Map<String, Object> courseInfo(User u, Course c) {
        Programme pr = programmeFor(u, c);
        String elective = pr != null ? (pr.electives.contains(c.id) ? "Y" : "N") : "3".equals(c.from) ? "Y" : "";
        Object thread = pr == null || pr.thread == null ? null
                : m("level1", pr.thread.level1, "level2", pr.thread.level2, "level3", pr.thread.level3);
        List<Object> experts = new ArrayList<>();
        for (Expert e : c.experts) {
            experts.add(m("photo", img(e.photo), "name", e.name, "intro", e.intro));
        }
        List<Object> questions = new ArrayList<>();
        for (String quId : c.questionnaires) {
            Questionnaire q = state.questionnaire(quId);
            questions.add(m("quId", q.quId, "title", q.title, "status", u.votes.containsKey(quId) ? "2" : "1"));
        }
        List<Object> videos = new ArrayList<>();
        for (Video v : c.videos) {
            videos.add(m("videoId", v.videoId, "ccId", v.ccId, "name", v.name, "img", img(c.photo), "length", v.length,
                    "studyTime", num(studied(u, v)), "sId", v.sId, "sName", v.sName, "credit", v.credit, "creditType", v.creditType));
        }
        return m("id", pr != null ? pr.id : c.id, "tcourseId", c.id, "name", c.name, "desc", c.desc,
                "length", String.valueOf(c.length()), "studyHour", c.studyHour, "elective", elective,
                "creditType", c.creditType, "cSecondType", c.cSecondType, "credit", c.credit, "creditMode", c.creditMode,
                "from", c.from, "pName", pName(u, c), "isMe", state.enrolled(u, c.id) ? "1" : "0", "isPublic", c.isPublic,
                "speakIntro", c.speakIntro, "thread", thread, "expert", experts, "question", questions, "video", videos);
    }

    /** 播放记录：status 2 开始播放，1 暂停/离开（记下看到的位置），3 看完 */
    private Object videoView(Multipart r) {
        User u = auth(r);
        Course c = state.course(p(r, "courseId"));
        if (c == null || !state.enrolled(u, c.id)) throw new Refuse("202", "您没有学习该课程的权限");
        Video v = null;
        for (Video x : c.videos) {
            if (x.videoId.equals(p(r, "videoId"))) v = x;
        }
        if (v == null) throw new Refuse("201", "视频不存在");
        double length = Double.parseDouble(v.length);
        double point;
        try {
            point = Double.parseDouble(p(r, "length"));
        } catch (NumberFormatException e) {
            throw new Refuse("201", "播放位置错误");
        }
        switch (p(r, "status")) {
            case "2":
                c.pv++;
                break;
            case "1":
                u.studyTime.put(v.videoId, Math.max(studied(u, v), Math.min(point, length)));
                break;
            case "3":
                u.studyTime.put(v.videoId, length);
                break;
            default:
                throw new Refuse("201", "参数错误");
        }
        return "";
    }

    /** set 记下正在看的视频；check 检查视频是否属于用户学的课程 */
    private Object videoCheck(Multipart r, boolean set) {
        User u = auth(r);
        Course c = state.courseOfVideo(p(r, "videoId"));
        if (c == null || !state.enrolled(u, c.id)) throw new Refuse("202", "您没有购买该视频");
        if (set) u.currentVideo = p(r, "videoId");
        return "";
    }

    private Object apply(Multipart r) {
        User u = auth(r);
        if (p(r, "name").isEmpty() || p(r, "phone").isEmpty()) throw new Refuse("201", "请填写姓名和电话");
        if (state.course(p(r, "courseId")) == null) throw new Refuse("201", "课程不存在");
        Map<String, String> a = new LinkedHashMap<>();
        a.put("username", u.username);
        for (String k : new String[]{"courseName", "courseId", "name", "phone", "content"}) {
            a.put(k, p(r, k));
        }
        state.applies.add(a);
        return "";
    }

    private Object questionInfo(Multipart r) {
        User u = auth(r);
        Questionnaire q = state.questionnaire(p(r, "quId"));
        if (q == null) throw new Refuse("201", "问卷不存在");
        Map<String, String> answers = u.votes.get(q.quId);
        List<Object> content = new ArrayList<>();
        for (Item item : q.items) {
            List<Object> options = new ArrayList<>();
            for (Option o : item.options) {
                options.add(m("opId", o.opId, "title", o.title));
            }
            String answer = answers == null || answers.get(item.qcId) == null ? "" : answers.get(item.qcId);
            content.add(m("qcId", item.qcId, "title", item.title, "type", item.type, "isRequired", item.isRequired,
                    "answer", answer, "options", options));
        }
        return m("qId", q.quId, "content", content);
    }

    /** answer 为 JSON：{"题目id":选项id, "题目id":[选项id,...], "题目id":"文字"} */
    private Object questionVote(Multipart r) {
        User u = auth(r);
        Questionnaire q = state.questionnaire(p(r, "qId"));
        if (q == null) throw new Refuse("201", "问卷不存在");
        if (u.votes.containsKey(q.quId)) throw new Refuse("201", "您已提交过该问卷");
        JsonObject json;
        try {
            json = new JsonParser().parse(p(r, "answer")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refuse("201", "答案格式错误");
        }
        Map<String, String> saved = new LinkedHashMap<>();
        for (int i = 0; i < q.items.size(); i++) {
            Item item = q.items.get(i);
            JsonElement el = json.get(item.qcId);
            List<String> values = new ArrayList<>();
            if (el != null && el.isJsonArray()) {
                for (JsonElement x : el.getAsJsonArray()) values.add(x.getAsString());
            } else if (el != null && !el.isJsonNull()) {
                values.add(el.getAsString().trim());
            }
            if ("1".equals(item.type) || "2".equals(item.type)) {
                if ("1".equals(item.type) && values.size() > 1) throw new Refuse("201", "第" + (i + 1) + "题为单选题");
                for (String v : values) {
                    if (!hasOption(item, v)) throw new Refuse("201", "第" + (i + 1) + "题的选项不存在");
                }
            }
            String value = String.join(",", values);
            if (value.isEmpty() && "1".equals(item.isRequired)) throw new Refuse("201", "第" + (i + 1) + "题为必答题");
            saved.put(item.qcId, value);
        }
        u.votes.put(q.quId, saved);
        return "";
    }

    private static boolean hasOption(Item item, String opId) {
        for (Option o : item.options) {
            if (o.opId.equals(opId)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- 答疑

    private Group member(User u, String threadId) {
        Group g = state.group(threadId);
        if (g == null) throw new Refuse("201", "答疑组不存在");
        if (!g.members.containsKey(u.username)) throw new Refuse("202", "您不是该答疑组的成员");
        return g;
    }

    private Question question(String did) {
        Question q = state.question(did);
        if (q == null) throw new Refuse("201", "答疑不存在或已删除");
        return q;
    }

    private Object answerIndex(Multipart r) {
        User u = auth(r);
        List<Object> list = new ArrayList<>();
        for (Group g : state.groups) {
            if (!g.members.containsKey(u.username)) continue;
            int count = 0;
            for (Question q : state.questions) {
                if (q.threadId.equals(g.threadId)) count++;
            }
            list.add(m("title", g.title, "num", String.valueOf(g.members.size()), "bssNum", String.valueOf(count),
                    "threadId", g.threadId, "identity", g.members.get(u.username), "from", g.from));
        }
        return list;
    }

    /** order 1 发帖时间，2 最后回复时间，3 回复数；type 1 升序，其他降序；置顶的在前；essence 1 只要精华 */
    private Object answerList(Multipart r) {
        User u = auth(r);
        Group g = member(u, p(r, "threadId"));
        List<Question> list = new ArrayList<>();
        for (Question q : state.questions) {
            if (q.threadId.equals(g.threadId) && (!"1".equals(p(r, "essence")) || "Y".equals(q.isEssence))) list.add(q);
        }
        String order = p(r, "order");
        Comparator<Question> key = "2".equals(order) ? Comparator.comparingLong(BackendServer::lastReplyTime)
                : "3".equals(order) ? Comparator.comparingInt((Question q) -> q.replies.size())
                : Comparator.comparingLong((Question q) -> Long.parseLong(q.posttime));
        if (!"1".equals(p(r, "type"))) key = key.reversed();
        list.sort(Comparator.comparing((Question q) -> !"1".equals(q.isTop)).thenComparing(key));
        List<Object> result = new ArrayList<>();
        for (Question q : page(list, p(r, "page"), "", 10)) {
            User a = state.user(q.username);
            result.add(m("did", q.did, "from", g.from, "uphoto", img(a.photo), "uname", a.realName,
                    "isMe", a == u ? "Y" : "N", "isEssence", q.isEssence, "isTop", q.isTop, "name", q.title,
                    "posttime", q.posttime, "content", q.content, "clicks", String.valueOf(q.clicks),
                    "review", String.valueOf(q.replies.size()), "identity", identity(g, a)));
        }
        return result;
    }

    private static long lastReplyTime(Question q) {
        long t = Long.parseLong(q.posttime);
        for (Reply rep : q.replies) {
            t = Math.max(t, Long.parseLong(rep.posttime));
        }
        return t;
    }

    private static String identity(Group g, User u) {
        String id = g.members.get(u.username);
        return id == null ? "4" : id;
    }

    /** 问题的附件；打开详情算一次浏览 */
    private Object answerInfo(Multipart r) {
        User u = auth(r);
        Question q = question(p(r, "did"));
        member(u, q.threadId);
        q.clicks++;
        return attachList(q.attach);
    }

    /** expert 1 只要辅导老师（身份 5）的回复 */
    private Object replyList(Multipart r) {
        User u = auth(r);
        Question q = question(p(r, "did"));
        Group g = member(u, q.threadId);
        List<Reply> list = new ArrayList<>();
        for (Reply rep : q.replies) {
            if (!"1".equals(p(r, "expert")) || "5".equals(identity(g, state.user(rep.username)))) list.add(rep);
        }
        List<Object> result = new ArrayList<>();
        for (Reply rep : page(list, p(r, "page"), p(r, "limit"), 10)) {
            User a = state.user(rep.username);
            result.add(m("rid", rep.rid, "photo", img(a.photo), "uname", a.realName, "content", rep.content,
                    "posttime", rep.posttime, "identity", identity(g, a), "isMe", a == u ? "Y" : "N",
                    "attach", attachList(rep.attach)));
        }
        return result;
    }

    private Object addQuestion(Multipart r) {
        User u = auth(r);
        Group g = member(u, p(r, "threadId"));
        if (p(r, "title").trim().isEmpty()) throw new Refuse("201", "标题不能为空");
        if (p(r, "content").trim().isEmpty()) throw new Refuse("201", "答疑内容不能为空");
        Question q = new Question();
        q.did = state.newId("d");
        q.threadId = g.threadId;
        q.username = u.username;
        q.title = p(r, "title");
        q.content = p(r, "content");
        q.posttime = String.valueOf(System.currentTimeMillis() / 1000);
        q.isEssence = "N";
        q.isTop = "0";
        q.attach = store(r.files);
        state.questions.add(q);
        return "";
    }

    private Object addReview(Multipart r) {
        User u = auth(r);
        Question q = question(p(r, "did"));
        member(u, q.threadId);
        if (p(r, "content").trim().isEmpty()) throw new Refuse("201", "请填写评论内容");
        Reply rep = new Reply();
        rep.rid = state.newId("r");
        rep.username = u.username;
        rep.content = p(r, "content");
        rep.posttime = String.valueOf(System.currentTimeMillis() / 1000);
        rep.attach = store(r.files);
        q.replies.add(rep);
        return "";
    }

    /** 上传的图片存为附件 */
    private List<String> store(List<Multipart.Upload> files) {
        List<String> ids = new ArrayList<>();
        for (Multipart.Upload f : files) {
            Attachment a = new Attachment();
            a.id = state.newId("a");
            a.realname = f.filename;
            a.bytes = f.bytes;
            state.attachments.add(a);
            ids.add(a.id);
        }
        return ids;
    }

    private Object delQuestion(Multipart r) {
        User u = auth(r);
        Question q = question(p(r, "did"));
        if (!q.username.equals(u.username)) throw new Refuse("202", "只能删除自己发布的答疑");
        state.questions.remove(q);
        return "";
    }

    private Object delReview(Multipart r) {
        User u = auth(r);
        for (Question q : state.questions) {
            for (Reply rep : q.replies) {
                if (rep.rid.equals(p(r, "rid"))) {
                    if (!rep.username.equals(u.username)) throw new Refuse("202", "只能删除自己的评论");
                    q.replies.remove(rep);
                    return "";
                }
            }
        }
        throw new Refuse("201", "评论不存在或已删除");
    }

    // ---------------------------------------------------------------- 我的

    private static boolean repliedBy(Question q, User u) {
        for (Reply rep : q.replies) {
            if (rep.username.equals(u.username)) return true;
        }
        return false;
    }

    private Object myIndex(Multipart r) {
        User u = auth(r);
        int ques = 0;
        int answers = 0;
        for (Question q : state.questions) {
            if (q.username.equals(u.username)) ques++;
            if (repliedBy(q, u)) answers++;
        }
        return m("quesNum", String.valueOf(ques), "answerNum", String.valueOf(answers));
    }

    /** 我的提问，或我回复过的问题（answered），新的在前 */
    private Object myQuestions(Multipart r, boolean answered) {
        User u = auth(r);
        List<Question> list = new ArrayList<>();
        for (Question q : state.questions) {
            if (answered ? repliedBy(q, u) : q.username.equals(u.username)) list.add(q);
        }
        list.sort(Comparator.comparingLong((Question q) -> Long.parseLong(q.posttime)).reversed());
        List<Object> result = new ArrayList<>();
        for (Question q : page(list, p(r, "page"), "", 10)) {
            Group g = state.group(q.threadId);
            User a = state.user(q.username);
            result.add(m("did", q.did, "from", g.from, "uphoto", img(a.photo), "uname", a.realName,
                    "isEssence", q.isEssence, "isTop", q.isTop, "name", q.title, "posttime", q.posttime,
                    "content", q.content, "clicks", String.valueOf(q.clicks), "review", String.valueOf(q.replies.size()),
                    "identity", identity(g, a), "identityme", identity(g, u)));
        }
        return result;
    }

    private List<Credit> credits(User u) {
        List<Credit> list = new ArrayList<>();
        for (Credit c : state.credits) {
            if (c.username.equals(u.username)) list.add(c);
        }
        return list;
    }

    /** 学分统计：类型 1~3 按二级类型分，类型 4 为一个数 */
    private Object scoreStat(Multipart r) {
        User u = auth(r);
        double[] second = new double[8];
        double type4 = 0;
        for (Credit c : credits(u)) {
            double v = Double.parseDouble(c.credit);
            if ("4".equals(c.creditType)) {
                type4 += v;
            } else {
                second[Integer.parseInt(c.cSecondType)] += v;
            }
        }
        return m("1", m("1", second[1], "2", second[2], "3", second[3]), "2", m("4", second[4], "5", second[5]),
                "3", m("6", second[6], "7", second[7]), "4", type4);
    }

    /** 按学年分组，term1 秋季，term2 春季（term "1"）；cSecondType 0 为该类型全部 */
    private Object scoreList(Multipart r) {
        User u = auth(r);
        String type = p(r, "creditType");
        String second = p(r, "cSecondType");
        List<Credit> list = new ArrayList<>();
        TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
        for (Credit c : credits(u)) {
            if ((type.isEmpty() || "0".equals(type) || type.equals(c.creditType))
                    && (second.isEmpty() || "0".equals(second) || second.equals(c.cSecondType))) {
                list.add(c);
                years.add(c.year);
            }
        }
        List<Object> result = new ArrayList<>();
        for (int year : years) {
            List<Object> autumn = new ArrayList<>();
            List<Object> spring = new ArrayList<>();
            for (Credit c : list) {
                if (c.year != year) continue;
                ("1".equals(c.term) ? spring : autumn).add(m("courseName", c.courseName, "createtime", c.createtime,
                        "credit", c.credit, "recordId", c.recordId));
            }
            result.add(m("year", year, "term1", autumn, "term2", spring));
        }
        return result;
    }

    private Object scoreInfo(Multipart r) {
        User u = auth(r);
        for (Credit c : credits(u)) {
            if (c.recordId.equals(p(r, "recordId"))) {
                String second = SECOND_TYPES.get(c.cSecondType);
                return m("creditType", CREDIT_TYPES.get(c.creditType), "cSecondType", second == null ? "" : second,
                        "term", c.term, "year", String.valueOf(c.year), "courseName", c.courseName, "studyType", c.studyType,
                        "createtime", c.createtime, "source", c.source, "credit", c.credit);
            }
        }
        throw new Refuse("201", "学分记录不存在");
    }

    /** 更换手机号（type 1，短信）或邮箱（type 2）的验证码 */
    private Object contactCode(Multipart r) {
        User u = auth(r);
        String type = p(r, "type");
        String value = p(r, "value").trim();
        for (User x : state.users) {
            if (x != u && value.equals("1".equals(type) ? x.mobile : x.email)) {
                throw new Refuse("201", "1".equals(type) ? "该手机号已被绑定" : "该邮箱已被绑定");
            }
        }
        if ("1".equals(type)) {
            if (!value.matches("1\\d{10}")) throw new Refuse("201", "手机号格式不正确");
        } else if ("2".equals(type)) {
            if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refuse("201", "邮箱格式不正确");
        } else {
            throw new Refuse("201", "参数错误");
        }
        u.contactType = type;
        u.contactValue = value;
        u.contactCode = newCode();
        System.out.println("[验证码] 绑定 " + u.username + " -> " + value + "：" + u.contactCode);
        return "";
    }

    private Object modContact(Multipart r) {
        User u = auth(r);
        if (!u.password.equals(p(r, "password"))) throw new Refuse("201", "密码错误");
        String code = p(r, "code");
        if (code.isEmpty()) throw new Refuse("201", "请输入验证码");
        if (!code.equals(u.contactCode) || !p(r, "type").equals(u.contactType) || !p(r, "value").trim().equals(u.contactValue)) {
            throw new Refuse("201", "验证码错误");
        }
        if ("1".equals(u.contactType)) {
            u.mobile = u.contactValue;
        } else {
            u.email = u.contactValue;
        }
        u.contactType = null;
        u.contactValue = null;
        u.contactCode = null;
        return "";
    }

    private Object modPwd(Multipart r) {
        User u = auth(r);
        if (!u.password.equals(p(r, "pwdold"))) throw new Refuse("201", "旧密码错误");
        checkNewPassword(p(r, "pwdnew"), p(r, "pwdnew1"));
        u.password = p(r, "pwdnew");
        return "";
    }

    private Object feedback(Multipart r) {
        User u = auth(r);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("username", u.username);
        for (String k : new String[]{"title", "content", "contract"}) {
            if (p(r, k).trim().isEmpty()) throw new Refuse("201", "请填写完整的反馈信息");
            f.put(k, p(r, k));
        }
        state.feedbacks.add(f);
        return "";
    }

    // ---------------------------------------------------------------- 消息

    private List<SysMessage> systemMessages(User u) {
        List<SysMessage> list = new ArrayList<>();
        for (SysMessage s : state.systemMessages) {
            if (s.to.isEmpty() || s.to.contains(u.username)) list.add(s);
        }
        list.sort(Comparator.comparingLong((SysMessage s) -> Long.parseLong(s.posttime)).reversed());
        return list;
    }

    /** 未读系统消息数 */
    private Object unread(Multipart r) {
        User u = auth(r);
        int n = 0;
        for (SysMessage s : systemMessages(u)) {
            if (!u.readMessages.contains(s.id)) n++;
        }
        return String.valueOf(n);
    }

    /** type 1 通知公告，type 2 系统消息 */
    private Object messages(Multipart r) {
        User u = auth(r);
        List<Object> list = new ArrayList<>();
        if ("1".equals(p(r, "type"))) {
            List<Notice> notices = new ArrayList<>(state.notices);
            notices.sort(Comparator.comparingLong((Notice n) -> Long.parseLong(n.posttime)).reversed());
            for (Notice n : page(notices, p(r, "page"), p(r, "limit"), 10)) {
                list.add(m("id", n.id, "title", n.title, "posttime", n.posttime, "from", n.from, "source", n.source));
            }
        } else if ("2".equals(p(r, "type"))) {
            for (SysMessage s : page(systemMessages(u), p(r, "page"), p(r, "limit"), 10)) {
                list.add(m("id", s.id, "title", s.title, "posttime", s.posttime, "from", s.from, "source", s.source,
                        "isRead", u.readMessages.contains(s.id) ? "1" : "0"));
            }
        } else {
            throw new Refuse("201", "参数错误");
        }
        return list;
    }

    /** 消息详情；读系统消息即标为已读 */
    private Object messageInfo(Multipart r) {
        User u = auth(r);
        String id = p(r, "id");
        if ("1".equals(p(r, "type"))) {
            for (Notice n : state.notices) {
                if (n.id.equals(id)) return m("content", n.content, "attach", attachList(n.attach));
            }
        } else if ("2".equals(p(r, "type"))) {
            for (SysMessage s : systemMessages(u)) {
                if (s.id.equals(id)) {
                    u.readMessages.add(s.id);
                    return m("content", s.content, "attach", new ArrayList<>());
                }
            }
        }
        throw new Refuse("201", "消息不存在");
    }

    // ---------------------------------------------------------------- 按地址取的内容

    private List<Object> attachList(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            list.add(m("realname", state.attachment(id).realname, "url", baseUrl() + "attach/" + id));
        }
        return list;
    }

    /** 附件：应用以 POST 表单带 token 来取 */
    private void attachment(HttpExchange ex, String id, Multipart req) throws IOException {
        if (state.userByToken(req.fields.get("token")) == null) {
            send(ex, 403, "text/plain; charset=utf-8", "请先登录".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Attachment a = state.attachment(id);
        if (a == null) {
            send(ex, 404, "text/plain; charset=utf-8", "附件不存在".getBytes(StandardCharsets.UTF_8));
        } else if (a.bytes != null) {
            send(ex, 200, "application/octet-stream", a.bytes);
        } else if (a.realname.endsWith(".docx")) {
            send(ex, 200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", Generated.docx(a.text));
        } else if (a.realname.endsWith(".doc")) {
            send(ex, 200, "application/msword", Generated.doc(a.text));
        } else {
            send(ex, 200, "image/png", Generated.png(a.id, 320, 240));
        }
    }

    /** 视频服务（CC）的替身：视频的时长（秒），播放器替身准备视频时来取 */
    private void ccVideo(HttpExchange ex, String ccId) throws IOException {
        for (Course c : state.courses) {
            for (Video v : c.videos) {
                if (v.ccId.equals(ccId)) {
                    send(ex, 200, "application/json; charset=utf-8",
                            gson.toJson(m("duration", Long.parseLong(v.length))).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", "视频不存在".getBytes(StandardCharsets.UTF_8));
    }

    /** 轮播图和头条文章的页面 */
    private void page(HttpExchange ex, String path) throws IOException {
        String title = null;
        String content = null;
        for (Banner b : state.banners) {
            if (path.equals("banner/" + b.id)) {
                title = b.title;
                content = b.content;
            }
        }
        for (News n : state.news) {
            if (path.equals("news/" + n.id)) {
                title = n.title;
                content = n.author + " " + ymd(n.date) + "<br/>" + n.content;
            }
        }
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><p>" + content + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- 工具

    private User auth(Multipart r) {
        String token = p(r, "token");
        User u = state.userByToken(token);
        if (u == null) throw new Refuse("401", token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    private static String p(Multipart r, String key) {
        String v = r.fields.get(key);
        return v == null ? "" : v;
    }

    private String img(String key) {
        return key == null || key.isEmpty() ? "" : baseUrl() + "img/" + key + ".png";
    }

    /** 第 page 页（从 1 开始），每页 limit 条（空时取 def） */
    private static <T> List<T> page(List<T> list, String page, String limit, int def) {
        int p = toInt(page, 1);
        int size = toInt(limit, def);
        int from = Math.max(0, (p - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int toInt(String s, int def) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 秒数：整数不带小数点 */
    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String ymd(String seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(Long.parseLong(seconds) * 1000));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
