// Stand-in backend for tests and local runs, NOT the real server.
// Credit score and green score: the questions of each score type (paged), the answers each account
// submits, the certificate files it uploads, and the scores computed from its stored answers, with
// the history of scores after each submit.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScoreHandler extends Handler {

    static final int OK = 200, FAILED = 400, UPLOAD_SUCCESS = 1011, UPLOAD_FAILED = 1012;
    static final int PAGE_SIZE = 2, MAX_POINTS = 10;

    /** One question. Options give points (Radio, Dropdown); Numeric gives one point per `unit`; other inputs give full points when answered. */
    static class Question {
        final String type, code, typeId, text, input, mandatory;
        final double unit;
        final Map<String, Object[]> options = new LinkedHashMap<>();   // code -> {label, points}

        Question(String type, String code, String text, String input, boolean mandatory, double unit, Object... opts) {
            this.type = type;
            this.code = code;
            this.typeId = String.valueOf(type.hashCode() & 0xffff);
            this.text = text;
            this.input = input;
            this.mandatory = mandatory ? "Y" : "N";
            this.unit = unit;
            for (int i = 0; i + 2 < opts.length; i += 3) options.put((String) opts[i], new Object[]{opts[i + 1], opts[i + 2]});
        }
    }

    /** The score types of each score and the JSON names the chart screens read for them. */
    static final String[][] CREDIT = {{"personal_finance", "personal_finance", "personal"},
            {"household_finance", "houehold_finance", "household"}, {"credit_history", "credit_history", "credit"}};
    static final String[][] GREEN = {{"environmental", "environmental", "environmental"},
            {"social", "social", "social"}, {"governance", "governance", "governance"}};

    static final List<Question> QUESTIONS = List.of(
            new Question("personal_finance", "PF_INCOME", "Monthly income (USD)", "Numeric", true, 50),
            new Question("personal_finance", "PF_BANK", "Do you have a bank account?", "Radio", true, 0, "Y", "Yes", 10, "N", "No", 0),
            new Question("personal_finance", "PF_PROOF", "Proof of income (photo)", "File", false, 0),
            new Question("household_finance", "HF_EARNERS", "Household members with an income", "Numeric", true, 1),
            new Question("household_finance", "HF_DEBT", "Household debts", "Radio", true, 0, "NONE", "None", 10, "LOW", "Below one month's income", 6, "HIGH", "Above one month's income", 0),
            new Question("credit_history", "CH_LOAN", "Have you taken a loan before?", "Radio", true, 0, "Y", "Yes", 5, "N", "No", 5),
            new Question("credit_history", "CH_REPAID", "Were all your loans repaid on time?", "Radio", true, 0, "Y", "Yes", 10, "N", "No", 0),
            new Question("credit_history", "CH_REF", "Loan reference number", "Alphanumeric", false, 0),
            new Question("environmental", "EN_FERT", "Do you use organic fertiliser?", "Radio", true, 0, "Y", "Yes", 10, "N", "No", 2),
            new Question("environmental", "EN_WATER", "Source of irrigation water", "Dropdown", true, 0, "RAIN", "Rain", 10, "RIVER", "River", 7, "WELL", "Well", 4),
            new Question("social", "SO_WORKERS", "Workers you employ", "Numeric", true, 2),
            new Question("social", "SO_WAGE", "Do your workers earn at least the minimum wage?", "Radio", true, 0, "Y", "Yes", 10, "N", "No", 0),
            new Question("governance", "GO_REG", "Is your farm registered?", "Radio", true, 0, "Y", "Yes", 10, "N", "No", 0),
            new Question("governance", "GO_RECORDS", "Do you keep records of your farm's sales and costs?", "Radio", true, 0, "Y", "Yes", 10, "N", "No", 0));

    /** account id -> question code -> {answer_code, answer_value} */
    private final Map<String, Map<String, String[]>> answers = new LinkedHashMap<>();
    /** account id -> file references it uploaded */
    private final Map<String, Set<String>> uploads = new LinkedHashMap<>();
    /** account id -> scores after each submit */
    private final Map<String, List<Map<String, Object>>> history = new LinkedHashMap<>();

    public ScoreHandler(State state) {
        super(state);
        post("/account_service/questionsubject/list", this::questions);
        post("/account_service/useranswer/submit", this::submit);
        post("/account_service/user/certificate/uploadfile", this::upload);
        post("/account_service/farmercreditscore/getByUser", req -> Reply.ok(OK, "Credit score", score(req.account(), CREDIT)));
        post("/account_service/farmergreenscore/getByUser", req -> Reply.ok(OK, "Green score", score(req.account(), GREEN)));
        post("/account_service/farmerscore/get", this::summary);
    }

    static List<Question> questionsOf(String type) {
        List<Question> list = new ArrayList<>();
        for (Question q : QUESTIONS) if (q.type.equals(type)) list.add(q);
        if (list.isEmpty()) throw Reply.fail(400, FAILED, "Unknown score type " + type);
        return list;
    }

    /** Fields question_subject_type, page (from 1). Result: the page's questions with the account's stored answers. */
    Reply questions(Req req) {
        State.Account a = req.account();
        List<Question> all = questionsOf(req.required("question_subject_type", FAILED));
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
        if (page < 1 || page > total) throw Reply.fail(400, FAILED, "No page " + page);
        Map<String, String[]> mine = answers.getOrDefault(a.id, Map.of());
        List<Object> result = new ArrayList<>();
        for (Question q : all.subList((page - 1) * PAGE_SIZE, Math.min(all.size(), page * PAGE_SIZE))) {
            List<Object> opts = new ArrayList<>();
            q.options.forEach((code, o) -> opts.add(Json.obj("code", code, "value", o[0])));
            String[] ans = mine.getOrDefault(q.code, new String[2]);
            result.add(Json.obj("code", q.code, "question_type_id", q.typeId, "value", q.text, "input_type", q.input,
                    "mandatory", q.mandatory, "page", String.valueOf(page), "total_page", String.valueOf(total),
                    "user_answer_code", ans[0], "user_answer_value", ans[1], "options", opts.isEmpty() ? null : opts));
        }
        return Reply.ok(OK, "Questions", result);
    }

    /** Fields question_type_code (the score type) and answer (JSON list of answers). Stores them; result true. */
    Reply submit(Req req) {
        State.Account a = req.account();
        List<Question> all = questionsOf(req.required("question_type_code", FAILED));
        Map<String, String[]> given = new LinkedHashMap<>();
        try {
            for (JsonElement e : new JsonParser().parse(req.required("answer", FAILED)).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                given.put(str(o, "question_code"), new String[]{str(o, "answer_code"), str(o, "answer_value")});
            }
        } catch (RuntimeException e) {
            throw Reply.fail(400, FAILED, "answer must be a list of answers");
        }
        for (String code : given.keySet()) {
            if (all.stream().noneMatch(q -> q.code.equals(code))) throw Reply.fail(400, FAILED, "Unknown question " + code);
        }
        for (Question q : all) {
            String[] ans = given.get(q.code);
            String value = ans == null ? "" : ans[1];
            if (value.isEmpty()) {
                if (q.mandatory.equals("Y")) throw Reply.fail(400, FAILED, q.text + " is required");
                continue;
            }
            if (!q.options.isEmpty() && !q.options.containsKey(ans[0])) throw Reply.fail(400, FAILED, "Not an option: " + value);
            if (q.input.equals("Numeric") && !value.matches("[0-9]+(\\.[0-9]*)?")) throw Reply.fail(400, FAILED, q.text + " must be a number");
            if (q.input.equals("File") && !uploads.getOrDefault(a.id, Set.of()).contains(value)) throw Reply.fail(400, FAILED, "Unknown file " + value);
        }
        answers.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).putAll(given);
        history.computeIfAbsent(a.id, k -> new ArrayList<>()).add(Json.obj("date", LocalDateTime.now().withNano(0).toString(),
                "green_score", score(a, GREEN).get("score"), "credit_score", score(a, CREDIT).get("score")));
        return Reply.ok(OK, "Your answers have been saved", true);
    }

    /** Multipart "files". Result: the stored file's reference, which the app sends back as a File answer. */
    Reply upload(Req req) {
        State.Account a = req.account();
        Req.FilePart f = req.files.get("files");
        if (f == null || f.size == 0) throw Reply.fail(400, UPLOAD_FAILED, "No file was uploaded");
        Set<String> mine = uploads.computeIfAbsent(a.id, k -> new LinkedHashSet<>());
        String ref = "certificate/" + a.accountID + "/" + (mine.size() + 1) + "_" + f.filename;
        mine.add(ref);
        return Reply.ok(UPLOAD_SUCCESS, "File uploaded", ref);
    }

    /** The three parts of a score: answered percent and points (0-100) of each, overall percent, and the score (their mean). */
    Map<String, Object> score(State.Account a, String[][] parts) {
        Map<String, String[]> mine = answers.getOrDefault(a.id, Map.of());
        Map<String, Object> r = Json.obj("id", String.valueOf(history.getOrDefault(a.id, List.of()).size()));
        int percents = 0, scores = 0;
        for (String[] part : parts) {
            List<Question> qs = questionsOf(part[0]);
            int answered = 0;
            double points = 0;
            for (Question q : qs) {
                String[] ans = mine.get(q.code);
                if (ans == null || ans[1] == null || ans[1].isEmpty()) continue;
                answered++;
                if (!q.options.isEmpty()) points += ((Number) q.options.get(ans[0])[1]).doubleValue();
                else if (q.input.equals("Numeric")) points += Math.min(MAX_POINTS, Double.parseDouble(ans[1]) / q.unit);
                else points += MAX_POINTS;
            }
            int percent = answered * 100 / qs.size();
            int score = (int) Math.round(points * 100 / (MAX_POINTS * qs.size()));
            r.put(part[1] + "_answer_num", String.valueOf(answered));
            r.put(part[1] + "_percent", percent);
            r.put(part[2] + "_score", String.valueOf(score));
            percents += percent;
            scores += score;
        }
        r.put("overall", percents / parts.length);
        r.put("score", String.valueOf(scores / parts.length));
        return r;
    }

    /** No fields. Result: the latest green and credit scores and when they were last computed. */
    Reply summary(Req req) {
        State.Account a = req.account();
        List<Map<String, Object>> h = history.getOrDefault(a.id, List.of());
        return Reply.ok(OK, "Score", Json.obj("green_score", score(a, GREEN).get("score"),
                "credit_score", score(a, CREDIT).get("score"), "updated", h.isEmpty() ? null : h.get(h.size() - 1).get("date")));
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
