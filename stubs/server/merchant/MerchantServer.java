/*
 * Keeps one merchant, its cards, a log of request paths, and the SMS and token state in public
 * fields that tests read and change directly; handle and seed are synchronized on the server.
 * Every form request is first checked against the merchant's mchid and mch_token, so a mismatch
 * gets the sign-in failure whatever the path. Changing the phone takes four calls in order.
 * newMobileSendSms texts the current number; newMobileCheckSms then issues a token.
 * newMobileSettingSendSms checks that token, texts the new number and replaces the token. Finally,
 * newMobileSetting needs the newest token and the code that was sent to a number other than the
 * current one.
 */
package merchant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the merchant back end, which is not part of this code. It keeps one merchant and the
 * merchant's bank cards in memory and answers the app's POST form requests with JSON
 * {code, message, data} (code 200: success, 400: failure), and a GET of any icon path with a small
 * solid-colour PNG. Sending an SMS is stood in for by printing the number and the code.
 * Run: java stubs/server/merchant/MerchantServer.java [port]  (port 8360 unless given)
 */
public class MerchantServer implements HttpHandler {

    public static final int PORT = 8360;
    // Card-number prefix, bank code (its icon), bank name.
    private static final String[][] BANKS = {{"622202", "ICBC", "中国工商银行"}, {"621700", "CCB", "中国建设银行"},
            {"622848", "ABC", "中国农业银行"}, {"622588", "CMB", "招商银行"}};

    public final String mchid = "10001";
    public String mchToken, name, mobile, password, iconMedium;
    public final List<Map<String, String>> cards = new ArrayList<>();
    // Paths asked for, in order; the code of the last SMS; the token of the phone change.
    public final List<String> requests = new ArrayList<>();
    public String lastCode, token;
    private String smsMobile;
    private int nextCardId;
    private final Random random = new Random();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    public static MerchantServer start(int port) throws IOException {
        MerchantServer server = new MerchantServer();
        server.seed();
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", server);
        http.start();
        System.out.println("merchant server on port " + port);
        return server;
    }

    /** Puts the merchant and its cards back as they are at start, and prints them. */
    public synchronized void seed() {
        mchToken = UUID.randomUUID().toString();
        name = "童趣小铺";
        mobile = "13800138000";
        password = "123456";
        iconMedium = "Uploads/avatar/" + mchid + ".png";
        cards.clear();
        requests.clear();
        lastCode = smsMobile = token = null;
        nextCardId = 1;
        addCard("张三", "6222021234567890123", mobile);
        addCard("张三", "6225880012345678", mobile);
        System.out.println("merchant: " + json(merchant()) + " password " + password + " cards " + json(cards));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        byte[] body;
        if ("GET".equals(exchange.getRequestMethod())) {
            body = png(path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            body = json(answer(path, form, host)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, Object> answer(String path, Map<String, String> form, String host) {
        if (!mchid.equals(form.get("mchid")) || !mchToken.equals(form.get("mch_token")))
            return fail("登录已失效，请重新登录");
        String[] bank = bank(form.get("card_no"));
        switch (path) {
            case "Mch/getStat":
                return ok("获取成功", merchant());
            case "Mch/setName":
                if (empty(form.get("name")))
                    return fail("请输入昵称");
                name = form.get("name");
                return ok("昵称修改成功", null);
            case "Security/pwdSetting":
                if (!password.equals(form.get("old")))
                    return fail("原密码错误");
                if (empty(form.get("password")) || !form.get("password").equals(form.get("confirm")))
                    return fail("两次密码不一致");
                password = form.get("password");
                return ok("密码修改成功", null);
            case "Security/newMobileSendSms":
                sendSms(mobile);
                return ok("验证码已发送", null);
            case "Security/newMobileCheckSms":
                if (!mobile.equals(smsMobile) || !checkCode(form))
                    return fail("验证码错误");
                return ok("验证成功", newToken());
            case "Security/newMobileSettingSendSms":
                if (token == null || !token.equals(form.get("token")))
                    return fail("验证已过期，请重新验证");
                if (form.get("mobile") == null || !form.get("mobile").matches("1\\d{10}"))
                    return fail("请输入正确的手机号");
                sendSms(form.get("mobile"));
                return ok("验证码已发送", newToken());
            case "Security/newMobileSetting":
                if (token == null || !token.equals(form.get("token")))
                    return fail("验证已过期，请重新验证");
                if (mobile.equals(smsMobile) || !checkCode(form))
                    return fail("验证码错误");
                mobile = smsMobile;
                token = null;
                return ok("手机号修改成功", null);
            case "App/bankReference":
                if (bank == null)
                    return fail("无法识别的银行卡号");
                return ok("查询成功", map("bank_name", bank[2]));
            case "Mch/bankPush":
                if (bank == null)
                    return fail("无法识别的银行卡号");
                if (empty(form.get("card_holder")) || empty(form.get("card_mobile")))
                    return fail("请填写持卡人和手机号");
                addCard(form.get("card_holder"), form.get("card_no"), form.get("card_mobile"));
                return ok("添加成功", map("bank_name", bank[2]));
            case "Mch/bankList":
                List<Object> list = new ArrayList<>();
                for (Map<String, String> card : cards) {
                    String cardNo = card.get("card_no");
                    String[] cardBank = bank(cardNo);
                    list.add(map("card_id", card.get("card_id"), "icon", host + "icon/bank/" + cardBank[1] + ".png",
                            "card_name", cardBank[2], "card_no", cardNo.substring(cardNo.length() - 4), "card_type", "储蓄卡"));
                }
                return ok("获取成功", map("list", list));
            case "Mch/bankRemove":
                if (!cards.removeIf(card -> card.get("card_id").equals(form.get("card_id"))))
                    return fail("银行卡不存在");
                return ok("解绑成功", null);
            default:
                return fail("接口不存在");
        }
    }

    private Map<String, Object> merchant() {
        return map("mchid", mchid, "mch_token", mchToken, "name", name, "mobile", mobile, "icon_medium", iconMedium);
    }

    private void addCard(String holder, String cardNo, String cardMobile) {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("card_id", String.valueOf(nextCardId++));
        card.put("card_holder", holder);
        card.put("card_no", cardNo);
        card.put("card_mobile", cardMobile);
        cards.add(card);
    }

    private static String[] bank(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo != null && cardNo.startsWith(bank[0]))
                return bank;
        }
        return null;
    }

    private void sendSms(String to) {
        smsMobile = to;
        lastCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + to + ": 验证码 " + lastCode);
    }

    /** A code is good once. */
    private boolean checkCode(Map<String, String> form) {
        if (lastCode == null || !lastCode.equals(form.get("verify")))
            return false;
        lastCode = null;
        return true;
    }

    private Map<String, Object> newToken() {
        token = UUID.randomUUID().toString();
        return map("token", token);
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Map<String, Object> ok(String message, Object data) {
        return map("code", 200, "message", message, "data", data);
    }

    private static Map<String, Object> fail(String message) {
        return map("code", 400, "message", message, "data", null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String json(Object value) {
        if (value == null || value instanceof Number)
            return String.valueOf(value);
        if (value instanceof Map || value instanceof List) {
            boolean isMap = value instanceof Map;
            StringJoiner out = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
            for (Object item : isMap ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                out.add(isMap ? json(((Map.Entry<?, ?>) item).getKey()) + ":" + json(((Map.Entry<?, ?>) item).getValue()) : json(item));
            }
            return out.toString();
        }
        return '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    /** A 48 px square in a colour taken from the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++)
            image.setRGB(i % 48, i / 48, path.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
