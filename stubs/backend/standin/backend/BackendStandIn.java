// Stand-in for the app's backend servers (platform login, CType, AI paper, RZZD, SOAP address lookup, update notice, upload.ashx): answers from a seed folder and keeps what the app posts.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * start(seedDir) gives the base URL ("http://127.0.0.1:port/"); stop() ends it. Data: seed/users.json
 * (users with password and their UserInfo / AssInfo / Action records), seed/app.json (paid-member record,
 * new-user template, school accounts, invitation IDs, refusal messages), seed/data/NAME.json (answers),
 * seed/soap/METHOD.json (SOAP results), seed/files/PATH (text served without its "//" first line). "${base}" in seed text is this
 * server's address; "${name}" in an answer is the request parameter of that name ("${id}" a new id,
 * "${base64:name}" its Base64).
 */
public final class BackendStandIn {
    private static final int BASE_DATA = 0, LOGIN = 1, JCPT = 2, JCPT_DATA = 3, KLG = 4, RECOMMEND = 5, XML_STRING = 6, JCPT_X = 7;
    /** lower-case path (+ "#method" for the .ashx handlers) -> {envelope, action, needs an issued Token} */
    private static final Map<String, Object[]> ROUTES = new HashMap<>();

    private static HttpServer server;
    private static String base;
    private static File seed;
    private static JsonObject app;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> sms = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Set<String> members = new HashSet<>();
    private static int ids;

    private static void route(String key, int envelope, String action, boolean auth) {
        ROUTES.put(key, new Object[]{envelope, action, auth});
    }

    /** Knowledge courseware: the address lookup answers this server's root, so klgUrl, publicUrl and recommendUrl are "/". */
    static {
        String klg = "/debrispublicweb.asmx/", kj = "/webservicegetkjdata.asmx/";
        route(klg + "ws_get_englishnewcardbycode", KLG, "key:KlgEnglishCard:KlgCode", false);
        route(klg + "ws_get_esp_materialbycode", KLG, "key:KlgEspCard:KlgCode", false);
        route(klg + "ws_get_englishpracticebycode", KLG, "key:KlgEnglishPractice:KlgCode", false);
        route(klg + "ws_get_wordsoundtrainbycode", KLG, "key:KlgWordSoundTrain:KlgCode", false);
        route(kj + "ws_get_sentencetraining", KLG, "key:KlgSentenceTraining:KlgCode", false);
        route(kj + "ws_get_expansivelearning", KLG, "key:KlgExpansiveLearning:KlgName", false);
        route(kj + "ws_get_kjuserscore", KLG, "data:KlgUserScore", false);
        route("/api/getkjdata/ws_get_studyklglistnew", KLG, "data:KlgStudyList", false);
        route("/api/getkjdata/ws_get_allenglishcardbycodesnew", KLG, "cards", false);
        route(kj + "ws_update_kjlist", XML_STRING, "post:KlgRank", false);
        route(kj + "ws_update_kjstudytime", XML_STRING, "post:KlgStudyTime", false);
        // "post:NAME:ANSWER" keeps the post and answers ANSWER: the feedback dialog takes only "success"
        route(kj + "ws_insert_quesrecord", XML_STRING, "post:KlgFeedback:success", false);
        route("/api/recommend", RECOMMEND, "key:KlgRecommend:inlet", false);
        route("/api/recommend/reset", RECOMMEND, "post:KlgRecommendReset", false);
        route("/api/recommend/score", RECOMMEND, "data:KlgRecommendScore", false);
        route("/api/collect", RECOMMEND, "post:KlgCollect", false);
        route("/api/collect/batch", RECOMMEND, "post:KlgCollect", false);
    }

    static {
        String login = "/usermgr/login/api/login.ashx#", sys = "/sysmgr/syssetting/api/service_syssetting_v3.ashx#";
        String ct = "/api/ctype/";
        route(login + "login", LOGIN, "login", false);
        route(login, LOGIN, "tokenCheck", false); // the address check of the login settings asks with no Method
        route(login + "getuserinfo", LOGIN, "read:UserInfo", true);
        route(login + "tokencheck", LOGIN, "tokenCheck", false);
        route(login + "logout", LOGIN, "logout", true);
        route(login + "getsecque", LOGIN, "secQue", false);
        route(login + "checksecqa", LOGIN, "checkSecQA", false);
        route(login + "resetpwd", LOGIN, "resetPwd", false);
        route(login + "openbind", LOGIN, "openBind", false);
        route(sys + "signuser", JCPT, "signUser", false);
        route(sys + "updatesignuserpwd", JCPT, "setPassword", false);
        route(sys + "checkschoolstu", JCPT_DATA, "checkSchool", true);
        route(ct + "sendsms", BASE_DATA, "sendSms", false);
        route(ct + "checksms", BASE_DATA, "checkSms", false);
        route(ct + "getuserassinfo", BASE_DATA, "read:AssInfo", false);
        route(ct + "getuserbyaction", BASE_DATA, "read:Action", true);
        route(ct + "saveusermapp", BASE_DATA, "save:AssInfo", true);
        route(ct + "updateusermapp", BASE_DATA, "save:AssInfo", false);
        route(ct + "getrzzdscore", BASE_DATA, "data:GetRZZDScore", false);
        route(ct + "getinvitationifok", BASE_DATA, "invitation", true);
        route(ct + "alipay", BASE_DATA, "order:AliPay", true);
        route(ct + "renewalipay", BASE_DATA, "order:AliPay", true);
        route(ct + "wechatpay", BASE_DATA, "order:WeChatPay", true);
        route(ct + "renewwechatpay", BASE_DATA, "order:WeChatPay", true);
        route(ct + "getpaytradeinfo", BASE_DATA, "refuse:GetPayTradeInfo", false);
        route(ct + "getauthorizationcode", BASE_DATA, "refuse:GetAuthorizationCode", false);
        route(ct + "getexperienceaccountcode", BASE_DATA, "refuse:GetExperienceAccountCode", false);
        route(ct + "saveactioninfo", BASE_DATA, "refuse:SaveActionInfo", false);
        route("/api/aimakepaper/getareacatalog", BASE_DATA, "data:GetAreaCatalog", true);
        route("/api/aimakepaper/savelearnedpaper", BASE_DATA, "post:SaveLearnedPaper", true);
        route("/api/rzzd/addloginrecord", BASE_DATA, "post:AddLoginRecord", true);
        route("/api/operationlog/saveoperationlog", BASE_DATA, "post:OperationLog", true);
        String rz = "/api/sturzzd/";
        route(rz + "getsturzzdoverviewapp_c", BASE_DATA, "data:GetStuRzzdOverviewApp_C", true);
        route(rz + "getstuvocabularyapp_c", BASE_DATA, "data:GetStuVocabularyApp_C", false);
        route(rz + "getstugrammerapp_c", BASE_DATA, "data:GetStuGrammerApp_C", false);
        route(rz + "getstulanguageapp_c", BASE_DATA, "data:GetStuLanguageApp_C", false);
        route(rz + "getstuexercisetraitapp_c", BASE_DATA, "data:GetStuExerciseTraitApp_C", true);
        route(rz + "getstustudytimeapp_c", BASE_DATA, "data:GetStuStudyTimeApp_C", false);
        route(rz + "getstustudyspeedapp_c", BASE_DATA, "data:GetStuStudySpeedApp_C", false);
        route(rz + "getstucognitivetrajectorychartapp_c", BASE_DATA, "data:GetStuCognitiveTrajectoryChartApp_C", false);
        route(rz + "getstuvocabinfolistapp_c", BASE_DATA, "page:GetStuVocabInfoListApp_C", false);
        route(rz + "getstugrammerlistapp_c", BASE_DATA, "page:GetStuGrammerListApp_C", false);
        route(rz + "getstusearchvocabinfolistapp_c", BASE_DATA, "search:GetStuVocabInfoListApp_C:ZsdString", false);
        route(rz + "getexportstuvocabplans_c", BASE_DATA, "export:GetStuVocabInfoListApp_C:VocabPlan.txt", true);
        route(rz + "getexportstugrammerplans_c", BASE_DATA, "export:GetStuGrammerListApp_C:GrammarPlan.txt", true);
        route("/api/rzzd/getzsdcourseware", BASE_DATA, "data:GetZSDCourseware", false);
    }

    /** Main screen and precise review, out-of-school papers. */
    static {
        String os = "/api/paper/";
        route("/api/system/getobsconfig", BASE_DATA, "data:GetOBSConfig", false);
        route("/api/common/getobsinfo", BASE_DATA, "data:GetObsInfo", false);
        route("/api/rzzd/getcognitivegradeforcenter", BASE_DATA, "data:GetCognitiveGradeForCenter", false);
        route(os + "getunsubmittedpaperid", BASE_DATA, "open:AIMakePaper:SubmitPaper", true);
        route(os + "ismakepaper", BASE_DATA, "data:IsMakePaper", false);
        route("/api/aimakepaper/aimakepaper", BASE_DATA, "order:AIMakePaper", true);
        route(os + "getpaperbrief", BASE_DATA, "data:GetPaperBrief", false);
        route(os + "getpaperklginfo", BASE_DATA, "data:GetPaperKlgInfo", false);
        route(os + "gettempletbrief", BASE_DATA, "data:GetTempletBrief", false);
        route(os + "getpaperlist", BASE_DATA, "data:GetPaperList", false);
        route(os + "getpaperresult", BASE_DATA, "paper:analysis", true);
        route(os + "getpaperrecognition", BASE_DATA, "data:GetPaperRecognition", false);
        route(os + "exportpaperpacket", BASE_DATA, "export:GetPaperDetail:PaperPacket.json", true);
        route(os + "getcommentdetail", BASE_DATA, "data:GetCommentDetail", false);
        route("/api/comment/getzsdwordcard", BASE_DATA, "data:GetZsdWordCard", false);
        route("/api/cnt/postzsdcoursewareact", BASE_DATA, "post:ZSDCoursewareAct", false);
    }

    /** Word tutoring, profile and account, notes. */
    static {
        String wt = "/api/wordtrain/", pm = "/usermgr/personalmgr/api/service_personalmgr.ashx#", note = "/api/mobile/w_znbk_";
        route(wt + "getwordcongnitioninfo", BASE_DATA, "data:GetWordCongnitionInfo", false);
        route(wt + "ismakenewbag", BASE_DATA, "data:IsMakeNewBag", false);
        route(wt + "getnewbagbrief", BASE_DATA, "words:brief", true);
        route(wt + "getexistbagbrief", BASE_DATA, "words:brief", true);
        route(wt + "getwordbag", BASE_DATA, "words:bag", true);
        route(wt + "getnewwordbag", BASE_DATA, "words:bag", true);
        route(wt + "savewordtrain", BASE_DATA, "words:save", true);
        route(wt + "getpagehistoryword", BASE_DATA, "words:history", true);
        route(wt + "getklgcode", BASE_DATA, "data:GetKlgCode", false);
        route("/api/rzzd/getcognitivegrade", BASE_DATA, "data:GetCognitiveGrade", false);
        route(pm + "getuserinfo", JCPT_X, "read:UserInfo", true);
        route(pm + "setuserinfo", JCPT_X, "profile", true);
        route("/api/ctype/updateinvitationidbyouteruser", BASE_DATA, "invitation:Action", false);
        route("/api/ctype/deleteusermapp", BASE_DATA, "unbind", true);
        route(note + "getpersonalnotelist", BASE_DATA, "notes:list", true);
        route(note + "getpersonalsinglenote", BASE_DATA, "notes:one", true);
        route(note + "saveordeletenote", BASE_DATA, "notes:save", true);
    }

    /** AI practice paper: the paper, its saves, its submission scored by paper(), and the result shown from it. */
    static {
        String os = "/api/paper/";
        route(os + "getpaperdetail", BASE_DATA, "data:GetPaperDetail", true);
        route(os + "savepaper", BASE_DATA, "post:SavePaper", true);
        route(os + "submitpaper", BASE_DATA, "paper:submit", true);
        route(os + "getpaperrecognitionandresult", BASE_DATA, "paper:result", true);
    }

    /** Review: paper history and results, the wrong-question book, same questions, favourites. */
    static {
        String m = "/api/mobile/";
        route("/api/paper/gethistorypaperlist", BASE_DATA, "review:history", true);
        route(m + "w_znbk_getwrongitemlist", BASE_DATA, "data:GetWrongItemList", true);
        route(m + "w_znbk_getwrongquesdetail", BASE_DATA, "review:ques", true);
        route(m + "getteahardsolutionbystuid", BASE_DATA, "data:GetTeaHardSolutionByStuID", false);
        route(m + "w_znbk_getpushtobigdata", BASE_DATA, "post:PushToBigData", true);
        route(m + "w_znbk_getfavouritelist", BASE_DATA, "review:favourites", true);
        route(m + "w_znbk_saveordeletelfavourite", BASE_DATA, "review:favourite", true);
        route(m + "w_znbk_getsinglefavourite", BASE_DATA, "review:ques", true);
        route(m + "w_znbk_noteandfav", BASE_DATA, "review:noteAndFav", true);
        route(m + "w_znbk_getwrongrecommenditem", BASE_DATA, "review:same", true);
        route(m + "submitsturecques", BASE_DATA, "review:submitSame", true);
        route(m + "getrecquespy", BASE_DATA, "review:sameResult", true);
        route(m + "exportquestopack", BASE_DATA, "review:export", true);
    }

    /** VIP library: Service_Trade.ashx; the Alipay/WeChat Pay/UnionPay stand-ins never pay, so nothing opens. */
    static {
        String vip = "/vipmgr/api/service_trade.ashx#";
        route(vip + "lglsbase.trade.getmyvip", JCPT_X, "data:VipInfo", true);
        route(vip + "lglsbase.trade.getpaytype", JCPT_X, "data:VipPayType", true);
        route(vip + "lglsbase.trade.getvipcar", JCPT_X, "data:VipCard", true);
        route(vip + "alipay.trade.getreqdata", JCPT_X, "order:VipAliPay", true);
        route(vip + "wxpay.trade.getreqdata", JCPT_X, "order:VipWXPay:body", true); // its RespCode stands beside data
        route(vip + "unionpay.trade.getreqdata", JCPT_X, "order:VipYLPay", true);
        route(vip + "lglsbase.trade.getuserorder", JCPT_X, "vipOrders", true);
        route("/base/ws/service_basic.asmx/ws_g_getcloudbaseserveraddr", XML_STRING, "address", false);
    }

    /** Tutor screens. */
    static {
        route("/api/mobile/getnewwrongques", BASE_DATA, "data:GetNewWrongQues", false);
        route("/api/mobile/getnewcommentqtype", BASE_DATA, "data:GetNewCommentQType", false);
        route("/api/cnt/getanswerskillformobile", BASE_DATA, "data:GetAnswerSkillForMobile", false);
        route("/api/mobile/getqtypecommentsforstuid", BASE_DATA, "key:GetQTypeCommentsForStuID:TypeNo", false);
    }

    /** Older cognitive diagnosis: api/RZZD/*_App on DIGNOSE_URL. */
    static {
        String rz = "/api/rzzd/";
        route(rz + "isopensturzzd_app", BASE_DATA, "data:IsOpenStuRZZD_App", false);
        route(rz + "getstuvocabulary_app", BASE_DATA, "data:GetStuVocabulary_App", false);
        route(rz + "getstuvocabrzplate_app", BASE_DATA, "data:GetStuVocabRZPlate_App", false);
        route(rz + "getstugrammar_app", BASE_DATA, "data:GetStuGrammar_App", false);
        route(rz + "getstuexercisetrait_app", BASE_DATA, "data:GetStuExerciseTrait_App", false);
        route(rz + "getstudyfeature_app", BASE_DATA, "data:GetStudyFeature_App", false);
        route(rz + "getlanguageoutputs_app", BASE_DATA, "data:GetLanguageOutputs_App", false);
        route(rz + "getstugrammarrzplate_app", BASE_DATA, "data:GetStuGrammarRZPlate_App", false);
        route(rz + "getstuvocabinfolist_app", BASE_DATA, "data:GetStuVocabInfoList_App", false);
        route(rz + "getstuunstudyvocabinfolist_app", BASE_DATA, "data:GetStuUnStudyVocabInfoList_App", false);
        route(rz + "getstutopicinfolist_app", BASE_DATA, "data:GetStuTopicInfoList_App", false);
        route(rz + "getstuunstudytopiczsdinfolist_app", BASE_DATA, "data:GetStuUnStudyTopicZsdInfoList_App", false);
        route(rz + "getstuperformance_app", BASE_DATA, "data:GetStuPerformance_App", false);
        route(rz + "getstuperformtrail_app", BASE_DATA, "data:GetStuPerformTrail_App", false);
        route(rz + "getcognitivegradewithuserinfo_app", BASE_DATA, "data:GetCognitiveGradeWithUserInfo_App", false);
        route(rz + "getstudyadvice_app", BASE_DATA, "data:GetStudyAdvice_App", false);
        route(rz + "getstucognitiveindex_app", BASE_DATA, "data:GetStuCognitiveIndex_App", false);
        route(rz + "getstucognitiveplate_app", BASE_DATA, "data:GetStuCognitivePlate_App", false);
        route(rz + "getlanguagehischange_app", BASE_DATA, "data:GetLanguageHisChange_App", false);
    }

    /** User-info library: security info and its e-mail. */
    static {
        String pm = "/usermgr/personalmgr/api/service_personalmgr.ashx#";
        route(pm + "getsecinfo", JCPT_X, "read:SecInfo", true);
        route(pm + "setsecemail", JCPT_X, "secEmail", true);
        route(pm + "updatepwd", JCPT_X, "updatePwd", true);
        route(pm + "setsecqa", JCPT_X, "secQA", true);
        route(pm + "getsyssecque", JCPT_X, "data:GetSysSecQue", true);
    }

    /** Word cognition as an activity: the brief of each word type's bag. */
    static {
        route("/api/wordtrain/getbriefwordlist", BASE_DATA, "words:brief", true);
    }

    /** The base of the legacy screens: the splash reads ApiUrl, this server's address. */
    static {
        route("/api/systemconfig/getsystemconfiginfo", BASE_DATA, "data:GetSystemConfigInfo", false);
    }

    private BackendStandIn() {
    }

    public static synchronized String start(File seedDir) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed = seedDir;
        app = load("app.json").getAsJsonObject();
        users.clear(); tokens.clear(); sms.clear(); uploads.clear(); members.clear();
        for (JsonElement u : load("users.json").getAsJsonArray()) {
            users.put(u.getAsJsonObject().get("UserID").getAsString(), u.getAsJsonObject());
        }
        server.createContext("/", BackendStandIn::handle);
        server.start();
        return base;
    }

    /** Not under the class lock: HttpServer.stop waits for a request that may be waiting for that lock. */
    public static void stop() {
        HttpServer s;
        synchronized (BackendStandIn.class) {
            s = server;
            server = null;
        }
        if (s != null) s.stop(0);
    }

    /** Test-only: makes a user a paid member (GetUserByAction then answers app.json "member"), or not. */
    public static synchronized void setMember(String userId, boolean paid) {
        if (paid) members.add(userId); else members.remove(userId);
    }

    /** Test-only: the code last "sent" by SendSms to this phone, as a test would read it off the phone. */
    public static synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** Test-only: what the app posted to this user's post: route NAME (e.g. "KlgCollect"), oldest first. */
    public static synchronized JsonArray posted(String userId, String name) {
        return posts(users.get(userId), name).deepCopy();
    }

    private static JsonElement load(String name) throws IOException {
        File f = new File(seed, name);
        if (!f.isFile()) return null;
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${base}", base));
    }

    /** "${name}" becomes the value of vars.name, "${base64:name}" its Base64 (the form the app's LgMgr_ParamDecrypt reads). */
    private static JsonElement fill(JsonElement template, JsonObject vars) {
        String s = new Gson().toJson(template);
        vars = vars.deepCopy();
        vars.addProperty("base", base);
        for (Map.Entry<String, JsonElement> e : vars.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            String v = new Gson().toJson(e.getValue().getAsString());
            s = s.replace("${" + e.getKey() + "}", v.substring(1, v.length() - 1)).replace("${base64:" + e.getKey() + "}",
                    Base64.getEncoder().encodeToString(e.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
        }
        return JsonParser.parseString(s);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            serve(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.toLowerCase().endsWith(".asmx")) {
            soap(ex, body);
            return;
        }
        JsonObject p = new JsonObject();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        if (type.contains("json") && body.length > 0) {
            JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
            else p.add("Body", j);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        if (path.toLowerCase().endsWith("upload.ashx")) {
            upload(ex, path, p);
            return;
        }
        for (String k : new String[]{"Method", "Token", "Params"}) if (!p.has(k) && p.has(k.toLowerCase())) p.add(k, p.get(k.toLowerCase()));
        String key = path.toLowerCase() + (path.toLowerCase().endsWith(".ashx") ? "#" + str(p, "Method").toLowerCase() : "");
        Object[] r = ROUTES.get(key);
        if (r == null) {
            file(ex, path);
            return;
        }
        int env = (Integer) r[0];
        String action = (String) r[1];
        JsonObject user;
        if ((Boolean) r[2]) {
            user = users.get(tokens.get(str(p, "Token")));
            if (user == null) {
                reply(ex, env, false, message("token"), null);
                return;
            }
        } else {
            user = find(str(p, p.has("UserID") ? "UserID" : p.has("UserId") ? "UserId" : p.has("userId") ? "userId" : p.has("StuID") ? "StuID" : "OuterUserID"));
        }
        answer(ex, env, action, p, user);
    }

    private static void answer(HttpExchange ex, int env, String action, JsonObject p, JsonObject user) throws IOException {
        String[] a = action.split(":");
        String[] params = str(p, "Params").split("\\|", -1);
        switch (a[0]) {
            case "login": {
                JsonObject u = find(params[0]), d = new JsonObject();
                String pwd = params.length > 1 ? params[1] : "";
                boolean ok = u != null && ((u.has("Password") || u.has("PasswordMD5")) && pwd.equals(new StringBuilder(pwdMD5(u)).reverse().toString())
                        || params.length > 3 && "13".equals(params[3]) && pwd.equals(sms.get(str(u, "Phone"))));
                String token = "";
                if (ok) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, str(u, "UserID"));
                    if (u.has("LastLogin")) section(u, "UserInfo").add("PreLoginTime", u.get("LastLogin"));
                    u.addProperty("LastLogin", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                }
                d.addProperty("result", u == null ? "0" : ok ? "1" : "3");
                d.addProperty("token", token);
                reply(ex, env, true, "", d);
                return;
            }
            case "tokenCheck":
            case "logout": {
                JsonObject d = new JsonObject();
                d.addProperty("result", a[0].equals("logout") ? tokens.remove(str(p, "Token")) != null : tokens.containsKey(str(p, "Token")));
                reply(ex, env, true, "", d);
                return;
            }
            case "signUser": {
                boolean codeOk = params.length > 1 && params[1].equals(sms.get(params[0]));
                int result = !codeOk ? 3 : find(params[0]) != null ? 2 : 1;
                if (result == 1) {
                    JsonObject vars = new JsonObject();
                    vars.addProperty("phone", params[0]);
                    users.put(params[0], fill(app.get("newUser"), vars).getAsJsonObject());
                }
                reply(ex, env, true, "", new JsonPrimitive(result));
                return;
            }
            case "setPassword": {
                JsonObject u = find(params[0]);
                if (u != null && params.length > 1 && !params[1].isEmpty()) {
                    u.addProperty("Password", params[1]);
                    u.remove("PasswordMD5");
                }
                reply(ex, env, true, "", new JsonPrimitive(u == null ? 2 : params.length > 1 && !params[1].isEmpty() ? 1 : 3));
                return;
            }
            case "checkSchool": {
                for (JsonElement s : app.getAsJsonArray("schoolAccounts")) {
                    JsonObject acc = s.getAsJsonObject();
                    if (str(acc, "StuID").equals(params[0]) && params.length > 1
                            && appHash("MD5", str(acc, "Password")).equalsIgnoreCase(params[1])) {
                        reply(ex, env, true, "", acc.get("Data"));
                        return;
                    }
                }
                reply(ex, env, false, message("CheckSchoolStu"), null);
                return;
            }
            case "sendSms": {
                sms.put(str(p, "msisdn"), String.format("%06d", new SecureRandom().nextInt(1000000)));
                reply(ex, env, true, "", new JsonPrimitive(true));
                return;
            }
            case "checkSms":
                reply(ex, env, true, "", new JsonPrimitive(str(p, "sms").equals(sms.get(str(p, "msisdn")))));
                return;
            case "invitation": {
                boolean ok = app.getAsJsonArray("invitations").contains(new JsonPrimitive(str(p, "InvitationID")));
                if (ok && user != null && a.length > 1) section(user, a[1]).add("InvitationID", p.get("InvitationID"));
                reply(ex, env, ok, ok ? "" : message("GetInvitationIfOK"), ok ? p.get("InvitationID") : null);
                return;
            }
            case "refuse":
                reply(ex, env, false, message(a[1]), null);
                return;
            case "address":
                // the VIP library's address lookup: this server, encoded as the app's LgMgr_ParamDecrypt reads it
                reply(ex, env, true, "", new JsonPrimitive(Base64.getEncoder().encodeToString(base.getBytes(StandardCharsets.UTF_8))));
                return;
            case "cards": {
                // the cards of the posted KlgCodes: the seed's knowledge cards and ESP cards, read at the top level
                JsonObject d = new JsonObject(), normal = load("data/KlgEnglishCard.json").getAsJsonObject(), esp = load("data/KlgEspCard.json").getAsJsonObject();
                JsonArray normals = new JsonArray(), esps = new JsonArray();
                for (JsonElement c : p.getAsJsonArray("Body")) {
                    if (normal.has(c.getAsString())) normals.add(normal.get(c.getAsString()));
                    if (esp.has(c.getAsString())) esps.add(esp.get(c.getAsString()));
                }
                d.addProperty("State", 1);
                d.addProperty("Msg", "");
                d.add("NormalDataList", normals);
                d.add("ESPDataList", esps);
                send(ex, 200, "application/json; charset=utf-8", d.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "secQue": {
                // find password: the questions (without answers) of the account in Params; none for an unknown one
                JsonObject u = find(params[0]);
                JsonArray ques = new JsonArray();
                JsonElement mine = u == null ? null : section(u, "SecInfo").get("SecQue");
                if (mine != null && mine.isJsonArray()) for (JsonElement q : mine.getAsJsonArray()) {
                    JsonObject o = new JsonObject();
                    o.add("ID", q.getAsJsonObject().get("ID"));
                    o.add("Que", q.getAsJsonObject().get("Que"));
                    ques.add(o);
                }
                reply(ex, env, true, "", ques);
                return;
            }
            case "checkSecQA":
            case "resetPwd": {
                // find password: CheckSecQA Params account|question ID|question|answer; ResetPwd account|MD5(new)|ip|the
                // question and answer, each EncryptCode'd, joined by ","; either must match one of the account's questions
                JsonObject u = find(params[0]), d = new JsonObject();
                JsonElement mine = u == null ? null : section(u, "SecInfo").get("SecQue");
                boolean ok = false;
                if (mine != null && mine.isJsonArray() && params.length > 3) for (JsonElement e : mine.getAsJsonArray()) {
                    JsonObject q = e.getAsJsonObject();
                    ok |= a[0].equals("checkSecQA") ? str(q, "ID").equals(params[1]) && str(q, "Answer").equals(params[3])
                            : (appHash("EncryptCode", "UserMgr_Login", str(q, "Que")) + "," + appHash("EncryptCode", "UserMgr_Login", str(q, "Answer"))).equals(params[3]);
                }
                if (ok && a[0].equals("resetPwd")) u.addProperty("PasswordMD5", params[1].toLowerCase());
                d.addProperty("result", String.valueOf(ok));
                reply(ex, env, true, "", d);
                return;
            }
            case "openBind": {
                // Params: account|password (MD5, as the app sends it)|type|openId|nick|photo; the account's password must match
                JsonObject u = find(params[0]), d = new JsonObject();
                boolean ok = u != null && params.length > 5 && pwdMD5(u).equalsIgnoreCase(params[1]);
                if (ok) {
                    JsonObject bind = new JsonObject();
                    String[] names = {"OpenType", "OpenID", "NickName", "PhotoPath"};
                    for (int i = 0; i < names.length; i++) bind.addProperty(names[i], params[i + 2]);
                    JsonObject sec = section(u, "SecInfo");
                    if (!sec.has("OpenBinder")) sec.add("OpenBinder", new JsonArray());
                    sec.getAsJsonArray("OpenBinder").add(bind);
                }
                d.addProperty("result", String.valueOf(ok));
                reply(ex, env, true, "", d);
                return;
            }
            case "data": {
                // the request parameters fill the seed answer, else the user's UserInfo (a saved Sign shows)
                JsonObject vars = user == null ? p : section(user, "UserInfo").deepCopy();
                if (user != null) for (Map.Entry<String, JsonElement> e : p.entrySet()) vars.add(e.getKey(), e.getValue());
                reply(ex, env, true, "", fill(load("data/" + a[1] + ".json"), vars));
                return;
            }
            case "key": {
                // seed/data/NAME.json holds one answer per value of the request parameter a[2].
                JsonElement all = load("data/" + a[1] + ".json"), d = all == null ? null : all.getAsJsonObject().get(str(p, a[2]));
                reply(ex, env, d != null, "", d == null ? null : fill(d, p));
                return;
            }
            case "page": {
                // each list of the seed answer cut to page PageNum (from 1) of PageSize; PageNum -1: whole lists
                JsonElement d = fill(load("data/" + a[1] + ".json"), p);
                int num = str(p, "PageNum").isEmpty() ? -1 : Integer.parseInt(str(p, "PageNum"));
                int size = str(p, "PageSize").isEmpty() ? -1 : Integer.parseInt(str(p, "PageSize"));
                for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet()) {
                    if (num < 1 || size < 1 || !e.getValue().isJsonArray()) continue;
                    JsonArray all = e.getValue().getAsJsonArray(), page = new JsonArray();
                    for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) page.add(all.get(i));
                    e.setValue(page);
                }
                reply(ex, env, true, "", d);
                return;
            }
            case "search": {
                // the items of the seed answer's lists whose field a[2] contains SearchText
                JsonArray found = new JsonArray();
                for (Map.Entry<String, JsonElement> e : load("data/" + a[1] + ".json").getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonArray()) continue;
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        if (str(item.getAsJsonObject(), a[2]).toLowerCase().contains(str(p, "SearchText").toLowerCase())) found.add(item);
                    }
                }
                reply(ex, env, true, "", found);
                return;
            }
        }
        if (user == null) {
            reply(ex, env, false, message("user"), null);
            return;
        }
        switch (a[0]) {
            case "profile": {
                // Params: PhotoPath|UserName|Sign|Telephone|Email|QQ|Weixin|Weibo|Renren; a new PhotoPath from upload.ashx is relative
                JsonObject info = section(user, "UserInfo");
                String old = str(info, "PhotoPath");
                if (!params[0].isEmpty() && !params[0].startsWith("http") && old.contains("UserInfo/")) params[0] = old.substring(0, old.indexOf("UserInfo/")) + params[0];
                String[] names = {"PhotoPath", "UserName", "Sign", "Telephone", "Email", "QQ", "Weixin", "Weibo", "Renren"};
                for (int i = 0; i < names.length && i < params.length; i++) info.addProperty(names[i], params[i]);
                JsonObject d = new JsonObject();
                d.addProperty("result", 1);
                reply(ex, env, true, "", d);
                return;
            }
            case "updatePwd": {
                // Params: MD5(old)|MD5(new)|ip: -1 the old one is wrong, 2 both the same, else 1 (the new one kept)
                JsonObject d = new JsonObject();
                int result = !pwdMD5(user).equalsIgnoreCase(params[0]) ? -1 : params[0].equalsIgnoreCase(params[1]) ? 2 : 1;
                if (result == 1) user.addProperty("PasswordMD5", params[1].toLowerCase());
                d.addProperty("result", result);
                reply(ex, env, true, "", d);
                return;
            }
            case "secQA": {
                // Params: 0 (add)|""|question|answer, 1 (change)|ID|old question|new question|answer, 2 (delete)|ID|...: the user's SecInfo.SecQue
                JsonObject sec = section(user, "SecInfo"), d = new JsonObject();
                if (!sec.has("SecQue") || !sec.get("SecQue").isJsonArray()) sec.add("SecQue", new JsonArray());
                JsonArray ques = sec.getAsJsonArray("SecQue");
                int next = 1;
                for (JsonElement e : ques) next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "ID")) + 1);
                for (int i = ques.size() - 1; i >= 0; i--) if (!params[0].equals("0") && str(ques.get(i).getAsJsonObject(), "ID").equals(params[1])) ques.remove(i);
                if (!params[0].equals("2")) {
                    JsonObject q = new JsonObject();
                    q.addProperty("ID", params[0].equals("0") ? String.valueOf(next) : params[1]);
                    q.addProperty("Que", URLDecoder.decode(params[params[0].equals("0") ? 2 : 3], "UTF-8"));
                    q.addProperty("Answer", URLDecoder.decode(params[params[0].equals("0") ? 3 : 4], "UTF-8"));
                    ques.add(q);
                    d.add("newid", q.get("ID"));
                }
                d.addProperty("result", 1);
                reply(ex, env, true, "", d);
                return;
            }
            case "vipOrders": {
                // the user's Alipay (BuyType 1), WeChat (2) and UnionPay (3) orders, newest first, page Params[0] of Params[1]; the stand-ins
                // never pay, so each waits (OrderStatus 2) for the seconds left of its 30 minutes to pay (OutTime)
                JsonArray cards = load("data/VipCard.json").getAsJsonArray();
                Map<Integer, JsonObject> placed = new TreeMap<>(Collections.reverseOrder());
                String[] kinds = {"VipAliPay", "VipWXPay", "VipYLPay"};
                for (int k = 0; k < kinds.length; k++)
                    for (JsonElement e : posts(user, kinds[k])) {
                        JsonObject o = e.getAsJsonObject(), order = new JsonObject();
                        String card = str(o, "params").split("\\|")[0];
                        order.add("OrderNumber", o.get("id"));
                        for (JsonElement c : cards) if (str(c.getAsJsonObject(), "VIPClassID").equals(card)) {
                            order.add("TypeName", c.getAsJsonObject().get("VIPClassName"));
                            order.add("TypeValue", c.getAsJsonObject().get("LowPrice"));
                        }
                        order.add("BuyTime", o.get("Time"));
                        order.addProperty("OrderStatus", "2");
                        order.addProperty("BuyType", String.valueOf(k + 1));
                        Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "Time"), new ParsePosition(0));
                        order.addProperty("OutTime", Math.max(0, (time.getTime() + 30 * 60000 - System.currentTimeMillis()) / 1000));
                        placed.put(Integer.parseInt(str(o, "id")), order);
                    }
                JsonArray page = new JsonArray();
                int size = Integer.parseInt(params[1]), skip = (Integer.parseInt(params[0]) - 1) * size;
                for (JsonObject order : placed.values()) if (skip-- <= 0 && page.size() < size) page.add(order);
                reply(ex, env, true, "", page);
                return;
            }
            case "secEmail": {
                // Params: 1|old|new changes the e-mail (the old one must match), 0||new sets a first one
                JsonObject sec = section(user, "SecInfo"), d = new JsonObject();
                boolean ok = params.length == 3 && ("0".equals(params[0]) || params[1].equalsIgnoreCase(str(sec, "SecEmail")));
                if (ok) sec.addProperty("SecEmail", params[2]);
                d.addProperty("result", String.valueOf(ok));
                reply(ex, env, true, "", d);
                return;
            }
            case "unbind": {
                // closing the account: the password (MD5, as the app sends it) must match; the user's mapping is emptied, as for one who never bound one
                boolean ok = pwdMD5(user).equalsIgnoreCase(str(p, "Pwd"));
                if (ok) user.add("AssInfo", app.getAsJsonObject("newUser").get("AssInfo").deepCopy());
                reply(ex, env, ok, ok ? "" : message("DeleteUserMapp"), new JsonPrimitive(ok));
                return;
            }
            case "words":
                words(ex, env, a[1], p, user);
                return;
            case "notes":
                notes(ex, env, a[1], p, user);
                return;
            case "review":
                review(ex, env, a[1], p, user);
                return;
            case "paper":
                paper(ex, env, a[1], p, user);
                return;
            case "read": {
                JsonObject d = section(user, a[1]).deepCopy();
                if (a[1].equals("Action") && members.contains(str(user, "UserID"))) {
                    for (Map.Entry<String, JsonElement> e : app.getAsJsonObject("member").entrySet()) d.add(e.getKey(), e.getValue());
                }
                reply(ex, env, true, "", d);
                return;
            }
            case "save": {
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    if (!e.getKey().equals("Token")) section(user, a[1]).add(e.getKey(), e.getValue());
                }
                reply(ex, env, true, "", new JsonPrimitive(true));
                return;
            }
            case "open": {
                // the id of the user's last a[1] post that no a[2] post names as its PaperID; "" when none
                String id = "";
                for (JsonElement m : posts(user, a[1])) id = str(m.getAsJsonObject(), "id");
                for (JsonElement s : posts(user, a[2])) if (str(s.getAsJsonObject(), "PaperID").equals(id)) id = "";
                reply(ex, env, true, "", new JsonPrimitive(id));
                return;
            }
            case "export": {
                // the seed answer a[1] written out as the user's file a[2]; the answer is its address
                String file = "report/" + str(user, "UserID") + "/" + a[2];
                uploads.put("/" + file, new GsonBuilder().setPrettyPrinting().create()
                        .toJson(fill(load("data/" + a[1] + ".json"), p)).getBytes(StandardCharsets.UTF_8));
                reply(ex, env, true, "", new JsonPrimitive(base + file));
                return;
            }
            case "post":
            case "order": {
                // a re-payment (Params "|<order number>") names one of the user's orders: the answer is that order, still unpaid, and none is placed
                JsonObject placed = null;
                if (a[0].equals("order") && params.length > 1 && params[0].isEmpty())
                    for (JsonElement o : posts(user, a[1])) if (str(o.getAsJsonObject(), "id").equals(params[1])) placed = o.getAsJsonObject();
                if (placed != null) p = placed;
                else {
                    p.addProperty("id", String.valueOf(++ids));
                    if (a[0].equals("order")) p.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); // the order history's BuyTime
                    posts(user, a[1]).add(p);
                }
                if (a[0].equals("order") && a.length > 2) {
                    // "order:NAME:body": the seed answer is the whole body
                    send(ex, 200, "application/json; charset=utf-8", fill(load("data/" + a[1] + ".json"), p).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply(ex, env, true, "", a[0].equals("post") ? (a.length > 2 ? new JsonPrimitive(a[2]) : new JsonPrimitive(true)) : fill(load("data/" + a[1] + ".json"), p));
                return;
            }
            default:
                throw new IllegalStateException(action);
        }
    }

    /** Word training: seed/data/WordBag.json holds a bag per WordType; the user's SaveWordTrain posts give each word's result. */
    private static void words(HttpExchange ex, int env, String what, JsonObject p, JsonObject user) throws IOException {
        JsonArray saves = posts(user, "SaveWordTrain");
        if (what.equals("save")) {
            // a bag saved again (leaving the screen after its result saves once more) keeps one record: its words updated
            JsonObject kept = null;
            for (JsonElement s : saves) if (str(s.getAsJsonObject(), "BagID").equals(str(p, "BagID"))) kept = s.getAsJsonObject();
            if (kept == null) saves.add(kept = p);
            else for (JsonElement w : p.getAsJsonArray("WordList")) {
                JsonArray words = kept.getAsJsonArray("WordList");
                for (int i = words.size() - 1; i >= 0; i--)
                    if (str(words.get(i).getAsJsonObject(), "UniqueCode").equals(str(w.getAsJsonObject(), "UniqueCode"))) words.remove(i);
                words.add(w);
            }
            kept.addProperty("Date", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
            reply(ex, env, true, "", new JsonPrimitive(saves.size()));
            return;
        }
        if (what.equals("history")) {
            // the words of the user's saves of this WordType, newest first, one group a save, the first PageSize words
            JsonArray list = new JsonArray();
            int count = 0, size = Integer.parseInt(str(p, "PageSize"));
            for (int i = saves.size() - 1; i >= 0; i--) {
                JsonObject s = saves.get(i).getAsJsonObject(), day = new JsonObject();
                if (!str(s, "WordType").equals(str(p, "WordType"))) continue;
                JsonArray words = new JsonArray();
                for (JsonElement w : s.getAsJsonArray("WordList")) if (count++ < size) words.add(w);
                day.add("Date", s.get("Date"));
                day.add("WordList", words);
                if (words.size() > 0) list.add(day);
            }
            JsonObject d = new JsonObject();
            d.addProperty("Count", count);
            d.add("List", list);
            d.add("PageIndex", p.get("PageIndex"));
            d.add("PageSize", p.get("PageSize"));
            reply(ex, env, true, "", d);
            return;
        }
        JsonObject bag = fill(load("data/WordBag.json"), p).getAsJsonObject().getAsJsonObject(str(p, "WordType"));
        JsonArray names = new JsonArray();
        int studied = 0;
        for (JsonElement w : bag.getAsJsonArray("WordList")) {
            JsonObject word = w.getAsJsonObject();
            for (JsonElement s : saves) {
                if (!str(s.getAsJsonObject(), "BagID").equals(str(bag, "BagID"))) continue;
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("WordList")) {
                    if (!str(t.getAsJsonObject(), "UniqueCode").equals(str(word, "UniqueCode"))) continue;
                    for (String f : new String[]{"Score", "Training", "TrainingResult", "Duration"}) if (t.getAsJsonObject().has(f)) word.add(f, t.getAsJsonObject().get(f));
                }
            }
            if (word.get("TrainingResult").getAsInt() != -1) studied++;
            names.add(word.get("Name"));
        }
        bag.addProperty("StudiedCount", studied);
        if (what.equals("brief")) {
            bag.add("WordList", names);
            bag.addProperty("TodayTestedCount", studied);
        }
        reply(ex, env, true, "", bag);
    }

    /** Notes: the user's ModelNote records (SaveOrDeleteNote; Flag 0 deletes), newest first. */
    private static void notes(HttpExchange ex, int env, String what, JsonObject p, JsonObject user) throws IOException {
        JsonArray notes = posts(user, "Note");
        if (what.equals("save")) {
            JsonObject m = p.getAsJsonObject("ModelNote");
            String id = str(m, "NoteID");
            for (int i = notes.size() - 1; i >= 0; i--) if (str(notes.get(i).getAsJsonObject(), "NoteID").equals(id)) notes.remove(i);
            if (id.isEmpty()) m.addProperty("NoteID", id = String.valueOf(++ids));
            m.addProperty("UpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (!str(p, "Flag").equals("0")) notes.add(m);
            JsonObject d = new JsonObject();
            d.addProperty("Result", 1);
            d.addProperty("NoteID", id);
            reply(ex, env, true, "", d);
            return;
        }
        JsonArray found = new JsonArray();
        JsonObject types = new JsonObject();
        for (int i = notes.size() - 1; i >= 0; i--) {
            JsonObject n = notes.get(i).getAsJsonObject();
            if (what.equals("one")) {
                if (str(n, "NoteID").equals(str(p, "NoteID")) || str(p, "NoteID").isEmpty() && str(n, "QuesID").equals(str(p, "QuesID"))) {
                    reply(ex, env, true, "", n);
                    return;
                }
                continue;
            }
            // the filter choices: each type with its count; the list: notes holding SearchInfo, of TypeNo and GenreID ("0" all)
            String type = str(n, "TypeNo") + "|" + str(n, "GenreID");
            if (!types.has(type)) {
                JsonObject t = new JsonObject();
                for (String f : new String[]{"TypeNo", "TypeName", "GenreID", "GenreName"}) t.addProperty(f, str(n, f));
                types.add(type, t);
            }
            types.getAsJsonObject(type).addProperty("Count", types.getAsJsonObject(type).has("Count") ? types.getAsJsonObject(type).get("Count").getAsInt() + 1 : 1);
            if ((str(n, "Title") + str(n, "Content")).contains(str(p, "SearchInfo")) && (str(p, "TypeNo").isEmpty() || str(p, "TypeNo").equals(str(n, "TypeNo")))
                    && (str(p, "GenreID").matches("0?") || str(p, "GenreID").equals(str(n, "GenreID")))) found.add(n);
        }
        if (what.equals("one")) {
            reply(ex, env, false, message("GetPersonalSingleNote"), null);
            return;
        }
        JsonArray page = new JsonArray(), typeList = new JsonArray();
        int num = Integer.parseInt(str(p, "PageNumber")), size = Integer.parseInt(str(p, "PageSize"));
        for (int i = (num - 1) * size; i < Math.min(found.size(), num * size); i++) page.add(found.get(i));
        for (Map.Entry<String, JsonElement> e : types.entrySet()) typeList.add(e.getValue());
        JsonObject d = new JsonObject();
        d.addProperty("TotalCount", found.size());
        d.add("QuesTypeList", typeList);
        d.add("ModelNoteList", page);
        reply(ex, env, true, "", d);
    }

    /**
     * AI practice paper: a SubmitPaper post is kept with its result: the paper of seed/data/GetPaperDetail.json with each
     * item's StuAnswer as posted, scored against seed/data/PaperAnswerKey.json (answer by SortIndex, case and outer
     * blanks ignored). GetPaperRecognitionAndResult answers the user's last submission of PaperID.
     */
    private static void paper(HttpExchange ex, int env, String what, JsonObject p, JsonObject user) throws IOException {
        seedReview(user);
        JsonArray subs = posts(user, "SubmitPaper");
        if (!what.equals("submit")) {
            // result: the last submission's result, with the older screens' PaperResult (analysis shape) and RecognitionInfo; analysis: the latter alone
            JsonObject last = null, d = null;
            for (JsonElement s : subs) if (str(s.getAsJsonObject(), "PaperID").equals(str(p, "PaperID"))) last = s.getAsJsonObject();
            if (last != null && what.equals("analysis")) d = analysis(last.getAsJsonObject("Result"));
            else if (last != null) {
                JsonObject r = last.getAsJsonObject("Result"), c = r.getAsJsonObject("CognitionInfo"), info = new JsonObject();
                d = r.deepCopy();
                d.add("PaperResult", analysis(r));
                info.add("ReturnFlag", c.get("ReturnFlag"));
                info.add("CurrCognitiveGrade", c.get("CurrCognitiveGradeName"));
                info.add("LastCognitiveGrade", c.get("LastCognitiveGradeName"));
                info.add("IncrIndex", c.get("IncrCognitiveIndex"));
                info.add("IncrScore", c.get("IncrEstimateScore"));
                d.add("RecognitionInfo", info);
            }
            reply(ex, env, d != null, d == null ? message("GetPaperRecognitionAndResult") : "", d);
            return;
        }
        JsonObject posted = new JsonObject(), key = load("data/PaperAnswerKey.json").getAsJsonObject();
        boolean legacy = !p.has("QuesList"); // the legacy practice screen posts TestQuesList, each question's AnswerList
        for (JsonElement q : p.getAsJsonArray(legacy ? "TestQuesList" : "QuesList"))
            for (JsonElement c : q.getAsJsonObject().getAsJsonArray(legacy ? "AnswerList" : "ChildList"))
                for (JsonElement i : c.getAsJsonObject().getAsJsonArray("ItemList")) posted.add(str(i.getAsJsonObject(), "SortIndex"), i.getAsJsonObject().get("StuAnswer"));
        JsonObject d = fill(load("data/GetPaperRecognitionAndResult.json"), p).getAsJsonObject(), paper = fill(load("data/GetPaperDetail.json"), p).getAsJsonObject();
        double score = 0, full = 0;
        for (JsonElement t : paper.getAsJsonArray("TypeList")) {
            double typeScore = 0;
            for (JsonElement q : t.getAsJsonObject().getAsJsonArray("QuesList"))
                for (JsonElement c : q.getAsJsonObject().getAsJsonArray("ChildList"))
                    for (JsonElement e : c.getAsJsonObject().getAsJsonArray("ItemList")) {
                        JsonObject item = e.getAsJsonObject();
                        String n = str(item, "SortIndex"), answer = str(posted, n).trim();
                        double total = item.get("TotalScore").getAsDouble(), got = !answer.isEmpty() && answer.equalsIgnoreCase(str(key, n)) ? total : 0;
                        item.addProperty("StuAnswer", answer);
                        item.addProperty("ItemAnswer", str(key, n));
                        item.addProperty("EvalScore", got);
                        item.addProperty("ScoreRate", got / total);
                        item.addProperty("State", answer.isEmpty() ? 0 : 2);
                        typeScore += got;
                        full += total;
                    }
            t.getAsJsonObject().addProperty("EvalScore", String.valueOf(typeScore));
            score += typeScore;
        }
        d.addProperty("Score", String.valueOf(score));
        d.addProperty("FullScore", String.valueOf(full));
        d.addProperty("ScoreRate", String.valueOf(score / full));
        d.add("Duration", p.get("Duration"));
        d.add("PaperName", paper.get("PaperName"));
        d.add("TypeList", paper.get("TypeList"));
        p.add("Result", d);
        p.addProperty("SubmitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        subs.add(p);
        reply(ex, env, true, "", new JsonPrimitive(String.valueOf(score)));
    }

    /** A submission's result in the analysis shape (PaperAnalysisInfor): each type's questions (QuesDetailList) and their items' scores by SortIndex (QuesList). */
    private static JsonObject analysis(JsonObject r) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"PaperID", "PaperName", "Score", "FullScore", "Duration"}) d.add(f, r.get(f));
        d.add("PaperScoreRate", r.get("ScoreRate"));
        d.addProperty("AverageScore", str(r, "ClassAverageScore"));
        d.addProperty("HighestScore", str(r, "ClassHighestScore"));
        d.addProperty("State", 1);
        JsonArray types = new JsonArray();
        for (JsonElement t : r.getAsJsonArray("TypeList")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            JsonArray ques = new JsonArray();
            for (JsonElement q : type.getAsJsonArray("QuesList")) {
                JsonObject one = new JsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement c : q.getAsJsonObject().getAsJsonArray("ChildList"))
                    for (JsonElement i : c.getAsJsonObject().getAsJsonArray("ItemList")) {
                        JsonObject item = new JsonObject();
                        for (String f : new String[]{"SortIndex", "ScoreRate", "State"}) item.add(f, i.getAsJsonObject().get(f));
                        item.add("Score", i.getAsJsonObject().get("EvalScore"));
                        items.add(item);
                    }
                one.add("QuesID", q.getAsJsonObject().get("QuesID"));
                one.addProperty("Index", ques.size());
                one.add("SortIndexList", items);
                ques.add(one);
            }
            for (String f : new String[]{"TypeNo", "GenreID"}) type.add(f, type.getAsJsonArray("QuesList").get(0).getAsJsonObject().get(f));
            type.add("QuesDetailList", type.get("QuesList"));
            type.add("QuesList", ques);
            type.add("QuesAnswerList", new JsonArray());
            types.add(type);
        }
        d.add("TypeList", types);
        return d;
    }

    /** seed/data/ReviewPosts.json joins the user's posts on the first review or paper call. */
    private static void seedReview(JsonObject user) throws IOException {
        if (user.has("ReviewSeeded")) return;
        user.addProperty("ReviewSeeded", true);
        JsonElement mine = load("data/ReviewPosts.json").getAsJsonObject().get(str(user, "UserID"));
        if (mine != null) for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject().entrySet()) posts(user, e.getKey()).addAll(e.getValue().deepCopy().getAsJsonArray());
    }

    /**
     * Review: seed/data/ReviewPosts.json joins the user's posts on the first call (a submitted paper, favourites); the
     * history lists the user's SubmitPaper posts, newest first; questions come from seed/data/ReviewQues.json.
     */
    private static void review(HttpExchange ex, int env, String what, JsonObject p, JsonObject user) throws IOException {
        seedReview(user);
        JsonObject bank = load("data/ReviewQues.json").getAsJsonObject(), d = new JsonObject();
        JsonArray favs = posts(user, "Favourite"), found = new JsonArray();
        String id = str(p, "QuesID");
        switch (what) {
            case "history": {
                JsonArray subs = posts(user, "SubmitPaper");
                for (int i = subs.size() - 1; i >= 0 && found.size() < Integer.parseInt(str(p, "PageSize")); i--) {
                    JsonObject s = subs.get(i).getAsJsonObject(), r = s.getAsJsonObject("Result"), paper = new JsonObject();
                    paper.add("PaperID", s.get("PaperID"));
                    for (String f : new String[]{"PaperName", "Score", "FullScore"}) paper.addProperty(f, str(r, f));
                    paper.addProperty("SubmitTime", str(s, "SubmitTime"));
                    found.add(paper);
                }
                d.add("PaperList", found);
                d.addProperty("TotalCount", subs.size());
                reply(ex, env, true, "", d);
                return;
            }
            case "favourites": {
                // newest first: those whose QuesBrief holds SearchInfo, of TypeNo and GenreID ("0" all); the types with their counts
                JsonObject types = new JsonObject();
                for (int i = favs.size() - 1; i >= 0; i--) {
                    JsonObject f = favs.get(i).getAsJsonObject();
                    String type = str(f, "TypeNo") + "|" + str(f, "GenreID");
                    if (!types.has(type)) {
                        JsonObject t = new JsonObject();
                        for (String k : new String[]{"TypeNo", "TypeName", "GenreID", "GenreName"}) t.addProperty(k, str(f, k));
                        t.addProperty("Count", 0);
                        types.add(type, t);
                    }
                    types.getAsJsonObject(type).addProperty("Count", types.getAsJsonObject(type).get("Count").getAsInt() + 1);
                    if (str(f, "QuesBrief").toLowerCase().contains(str(p, "SearchInfo").toLowerCase()) && (str(p, "TypeNo").isEmpty() || str(p, "TypeNo").equals(str(f, "TypeNo")))
                            && (str(p, "GenreID").matches("0?") || str(p, "GenreID").equals(str(f, "GenreID")))) found.add(f);
                }
                JsonArray page = new JsonArray(), typeList = new JsonArray();
                int num = Integer.parseInt(str(p, "PageNumber")), size = Integer.parseInt(str(p, "PageSize"));
                for (int i = (num - 1) * size; i < Math.min(found.size(), num * size); i++) page.add(found.get(i));
                for (Map.Entry<String, JsonElement> e : types.entrySet()) typeList.add(e.getValue());
                d.addProperty("TotalCount", found.size());
                d.add("QuesTypeList", typeList);
                d.add("ModelFavourite", page);
                reply(ex, env, true, "", d);
                return;
            }
            case "favourite": {
                // Flag 1 keeps the question as a favourite (its names from the bank), Flag 0 drops it
                for (int i = favs.size() - 1; i >= 0; i--) if (str(favs.get(i).getAsJsonObject(), "QuesID").equals(id)) favs.remove(i);
                if (str(p, "Flag").equals("1")) {
                    JsonObject f = new JsonObject(), q = bank.getAsJsonObject(id);
                    for (String k : new String[]{"QuesID", "TypeNo", "GenreID", "QuesBrief"}) f.addProperty(k, str(p, k));
                    for (String k : new String[]{"TypeName", "GenreName"}) f.addProperty(k, str(q, k));
                    f.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    favs.add(f);
                }
                reply(ex, env, true, "", new JsonPrimitive(true));
                return;
            }
            case "noteAndFav":
                for (String q : str(p, "QuesIDs").split("\\|")) found.add(state(user, q, new JsonObject()));
                reply(ex, env, true, "", found);
                return;
            case "ques": {
                // the question (Ques), and in the same body the older shapes' parts: QuesFromTK / QuesDetail (the question with its audio records), NoteAndFav, HardSolution
                JsonObject q = bank.getAsJsonObject(id);
                if (q != null) {
                    state(user, id, q);
                    JsonObject mark = new JsonObject();
                    for (String f : new String[]{"QuesID", "IsFavourite", "NoteID"}) mark.add(f, q.get(f));
                    JsonObject older = q.deepCopy(), none = new JsonObject();
                    none.addProperty("Path", "");
                    none.addProperty("Article", "");
                    none.addProperty("TimeLength", 0);
                    older.add("QuesAudio", none); // the older shapes read an audio record, empty when the question has none
                    for (JsonElement c : older.getAsJsonArray("ChildList")) c.getAsJsonObject().add("ChildAudio", none);
                    q.add("QuesFromTK", older);
                    q.add("QuesDetail", q.get("QuesFromTK"));
                    q.add("NoteAndFav", mark);
                    q.add("NoteId", mark.get("NoteID"));
                    q.add("HardSolution", fill(load("data/GetTeaHardSolutionByStuID.json"), p));
                    q.add("CoachSchoolHardSolutionList", new JsonArray());
                }
                reply(ex, env, q != null, q == null ? message("ques") : "", q);
                return;
            }
            case "submitSame": {
                // each answered question scored against the bank's ItemAnswer; kept as the user's SubmitStuRecQues, its id the ActID
                JsonArray quesList = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("RecQuesInfo")) {
                    JsonObject posted = e.getAsJsonObject(), q = bank.getAsJsonObject(str(posted, "QuesID"));
                    JsonArray children = q.getAsJsonArray("ChildList");
                    double score = 0, full = 0;
                    for (int c = 0; c < children.size(); c++) {
                        JsonArray items = children.get(c).getAsJsonObject().getAsJsonArray("ItemList"), answered = posted.getAsJsonArray("ChildList").get(c).getAsJsonObject().getAsJsonArray("ItemList");
                        for (int i = 0; i < items.size(); i++) {
                            JsonObject item = items.get(i).getAsJsonObject();
                            String answer = str(answered.get(i).getAsJsonObject(), "StuAnswer").trim();
                            double total = item.get("TotalScore").getAsDouble(), got = !answer.isEmpty() && answer.equalsIgnoreCase(str(item, "ItemAnswer")) ? total : 0;
                            item.addProperty("StuAnswer", answer);
                            item.add("SortIndex", answered.get(i).getAsJsonObject().get("SortIndex"));
                            item.addProperty("EvalScore", got);
                            item.addProperty("ScoreRate", got / total);
                            item.addProperty("State", answer.isEmpty() ? 0 : 2);
                            score += got;
                            full += total;
                        }
                    }
                    q.addProperty("ScoreRate", score / full);
                    quesList.add(state(user, str(posted, "QuesID"), q));
                }
                JsonObject type = new JsonObject();
                type.addProperty("TypeName", str(quesList.get(0).getAsJsonObject(), "TypeName"));
                type.addProperty("GenreName", str(quesList.get(0).getAsJsonObject(), "GenreName"));
                type.add("QuesList", quesList);
                found.add(type);
                d = load("data/GetRecQuesPY.json").getAsJsonObject();
                d.add("TypeList", found);
                p.addProperty("id", String.valueOf(++ids));
                p.add("Result", d);
                posts(user, "SubmitStuRecQues").add(p);
                reply(ex, env, true, "", p.get("id"));
                return;
            }
            case "export": {
                // the question written out as the user's file; the answer is its address
                String file = "report/" + str(user, "UserID") + "/" + str(p, "PrimitiveQuesID") + ".json";
                uploads.put("/" + file, new GsonBuilder().setPrettyPrinting().create().toJson(bank.get(str(p, "PrimitiveQuesID"))).getBytes(StandardCharsets.UTF_8));
                reply(ex, env, true, "", new JsonPrimitive(base + file));
                return;
            }
            case "sameResult": {
                JsonObject last = null;
                for (JsonElement s : posts(user, "SubmitStuRecQues")) if (str(s.getAsJsonObject(), "id").equals(str(p, "ActID"))) last = s.getAsJsonObject();
                reply(ex, env, last != null, last == null ? message("GetRecQuesPY") : "", last == null ? null : last.get("Result"));
                return;
            }
            default: {
                // same: the bank's other questions of the question's TypeNo, unanswered, numbered from 1
                id = str(p, "PrimitiveQuesID");
                String type = str(bank.getAsJsonObject(id), "TypeNo");
                int n = 0;
                for (Map.Entry<String, JsonElement> e : bank.entrySet()) {
                    JsonObject q = e.getValue().getAsJsonObject();
                    if (e.getKey().equals(id) || !str(q, "TypeNo").equals(type)) continue;
                    for (JsonElement c : q.getAsJsonArray("ChildList"))
                        for (JsonElement i : c.getAsJsonObject().getAsJsonArray("ItemList")) {
                            i.getAsJsonObject().addProperty("SortIndex", String.valueOf(++n));
                            i.getAsJsonObject().addProperty("StuAnswer", "");
                            i.getAsJsonObject().addProperty("State", 0);
                        }
                    found.add(state(user, e.getKey(), q));
                }
                reply(ex, env, true, "", found);
            }
        }
    }

    /** The user's favourite mark and note of a question, set on o. */
    private static JsonObject state(JsonObject user, String quesId, JsonObject o) {
        o.addProperty("QuesID", quesId);
        o.addProperty("IsFavourite", false);
        o.addProperty("NoteID", "");
        for (JsonElement f : posts(user, "Favourite")) if (str(f.getAsJsonObject(), "QuesID").equals(quesId)) o.addProperty("IsFavourite", true);
        for (JsonElement n : posts(user, "Note")) if (str(n.getAsJsonObject(), "QuesID").equals(quesId)) o.add("NoteID", n.getAsJsonObject().get("NoteID"));
        return o;
    }

    /** SOAP 1.1 call: the result of METHOD comes from seed/soap/METHOD.json, filled with the call's parameters. */
    private static void soap(HttpExchange ex, byte[] body) throws IOException {
        Element call;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            call = firstElement(firstElement(env, "Body"), null);
        } catch (Exception e) {
            throw new IOException(e);
        }
        String method = call.getLocalName();
        JsonObject vars = new JsonObject();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) vars.addProperty(n.getLocalName(), n.getTextContent());
        }
        JsonElement result = load("soap/" + method + ".json");
        if (result == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        result = fill(result, vars);
        StringBuilder x = new StringBuilder();
        if (result.isJsonArray()) {
            for (JsonElement e : result.getAsJsonArray()) x.append("<string>").append(xml(e.getAsString())).append("</string>");
        } else {
            x.append(xml(result.getAsString()));
        }
        String out = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + method + "Response xmlns=\"" + (call.getNamespaceURI() == null ? "" : call.getNamespaceURI()) + "\"><" + method + "Result>" + x + "</" + method + "Result>"
                + "</" + method + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    /** upload.ashx: imgdata is the file as unsigned decimal bytes "255,216,..."; kept under PREFIX/UserInfo/. */
    private static void upload(HttpExchange ex, String path, JsonObject p) throws IOException {
        JsonObject d = new JsonObject();
        if (!tokens.containsKey(str(p, "token"))) {
            d.addProperty("Status", 0);
            d.addProperty("Message", message("token"));
        } else {
            String[] n = str(p, "imgdata").split(",");
            byte[] bytes = new byte[n.length];
            for (int i = 0; i < n.length; i++) bytes[i] = (byte) Integer.parseInt(n[i].trim());
            String name = "UserInfo/" + (++ids) + str(p, "imgtype");
            uploads.put(path.substring(0, path.length() - "upload.ashx".length()) + name, bytes);
            d.addProperty("Status", 200);
            d.addProperty("Message", "");
            d.addProperty("Data", name);
        }
        send(ex, 200, "application/json; charset=utf-8", d.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Anything else: an uploaded file, or seed/files/PATH (the update notice is one). */
    private static void file(HttpExchange ex, String path) throws IOException {
        byte[] b = uploads.get(path);
        File f = new File(seed, "files" + path);
        String type = path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        if (b == null && f.isFile() && !type.startsWith("text")) b = Files.readAllBytes(f.toPath());
        if (b == null && f.isFile()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${base}", base);
            b = (text.startsWith("//") ? text.substring(text.indexOf('\n') + 1) : text).getBytes(StandardCharsets.UTF_8);
        }
        if (b == null) System.err.println("BackendStandIn: no answer for " + ex.getRequestMethod() + " " + ex.getRequestURI());
        send(ex, b == null ? 404 : 200, type, b == null ? new byte[0] : b);
    }

    private static void reply(HttpExchange ex, int env, boolean ok, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        data = data == null ? JsonNull.INSTANCE : data;
        if (env == BASE_DATA) {
            o.addProperty("Code", ok ? 1 : 0);
            o.addProperty("Message", msg);
            o.add("Data", data);
        } else if (env == LOGIN) {
            o.addProperty("error", ok ? 0 : 3); // the login library reads it; 3: token not valid
            o.add("data", data);
        } else if (env == KLG) {
            o.addProperty("State", ok ? 1 : 0);
            o.addProperty("Msg", msg);
            o.add("Data", data);
        } else if (env == JCPT_X) {
            o.addProperty("error", ok ? "0" : msg);
            o.add("data", data);
        } else if (env == RECOMMEND) {
            o.addProperty("code", ok ? 10000 : 0);
            o.addProperty("msg", msg);
            o.add("data", data);
        } else if (env == XML_STRING) {
            String x = "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>" + xml(data.isJsonPrimitive() ? data.getAsString() : data.toString()) + "</string>";
            send(ex, 200, "text/xml; charset=utf-8", x.getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            o.addProperty("Status", ok ? 200 : 0);
            o.addProperty("Msg", msg);
            o.add(env == JCPT ? "data" : "Data", data);
        }
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static JsonObject find(String id) {
        if (users.containsKey(id)) return users.get(id);
        for (JsonObject u : users.values()) if (id.equals(str(u, "Phone"))) return u;
        return null;
    }

    private static JsonObject section(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonObject());
        return user.getAsJsonObject(name);
    }

    private static JsonArray posts(JsonObject user, String name) {
        JsonObject all = section(user, "posts");
        if (!all.has(name)) all.add(name, new JsonArray());
        return all.getAsJsonArray(name);
    }

    private static String message(String key) {
        return str(app.getAsJsonObject("messages"), key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The MD5 of the user's password: as set by UpdatePwd / ResetPwd (which send only that), else of the seeded or set one. */
    private static String pwdMD5(JsonObject u) {
        return u.has("PasswordMD5") ? str(u, "PasswordMD5") : appHash("MD5", str(u, "Password"));
    }

    /** The server keeps passwords as set; it hashes them the way the app's own EncryptUtil does before comparing. */
    private static String appHash(String method, String... s) {
        try {
            Class<?>[] types = new Class<?>[s.length];
            Arrays.fill(types, String.class);
            return (String) Class.forName("com.zenreren.cpbase.authentication.utils.EncryptUtil")
                    .getMethod(method, types).invoke(null, (Object[]) s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void decodeForm(String s, JsonObject into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static Element firstElement(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        throw new IllegalArgumentException("no " + localName + " in " + parent.getNodeName());
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
