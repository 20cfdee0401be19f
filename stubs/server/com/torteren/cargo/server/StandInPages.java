// Stand-in for the app's backend (the real one can't be had): static pages and generated images.
package com.torteren.cargo.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The agreement pages (with the JS bridges the app calls: transportBridge, setAgent,
 * unloadCommandBridge), the invoice preview page (calls nativeControl.previewInvoice() on load and
 * defines setAppPreviewJsonData), and the PNGs the app loads (advert, seal, QR code, proof photos),
 * plus the update package.
 */
final class StandInPages {
    private StandInPages() {
    }

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>%s</title><style>"
            + "body{font-family:sans-serif;margin:16px;color:#333;font-size:14px;line-height:1.6}"
            + "h2{font-size:18px;text-align:center}table{width:100%%;border-collapse:collapse;margin:8px 0}"
            + "th,td{border:1px solid #ccc;padding:4px;text-align:left;font-size:13px}th{background:#f5f5f5;width:30%%}"
            + ".err{color:#c00}.seal{width:96px;height:96px}</style></head><body>";

    private static final String ESC = "function esc(s){return String(s==null?'':s).replace(/[&<>\"]/g,function(c){"
            + "return {'&':'&amp;','<':'&lt;','>':'&gt;','\"':'&quot;'}[c];});}"
            + "function parse(j){if(typeof j!=='string')return j;try{return JSON.parse(j);}catch(e){return null;}}"
            + "function row(k,v){return '<tr><th>'+esc(k)+'</th><td>'+esc(v)+'</td></tr>';}";

    private static String page(String title, String body) {
        return String.format(HEAD, title) + body + "</body></html>";
    }

    private static String text(String title, String... paragraphs) {
        StringBuilder b = new StringBuilder("<h2>").append(title).append("</h2>");
        for (String p : paragraphs) {
            b.append("<p>").append(p).append("</p>");
        }
        return page(title, b.toString());
    }

    /** An agreement page by file name, or null. */
    static String agreement(String name) {
        switch (name) {
            case "service.html":
                return text("用户服务协议", "欢迎使用货主端。本协议是您与平台之间关于使用货主端服务的约定。",
                        "一、您应使用真实身份信息注册，并妥善保管账号与密码。",
                        "二、您发布的货源信息应真实有效，平台将对运单、凭证与付款进行记录。",
                        "三、因违反本协议造成的损失由违约方承担。");
            case "privacy_cy.html":
                return text("隐私政策", "我们仅在提供服务所必需的范围内收集您的手机号、设备标识与位置等信息。",
                        "您上传的装卸货凭证仅用于运单核验与结算。", "您可以在设置中注销账号，注销后我们将删除您的个人信息。");
            case "sdk_list.html":
                return text("第三方SDK列表", "阿里云号码认证SDK：用于本机号码一键登录。",
                        "阿里云OSS SDK：用于上传凭证照片。", "微信开放平台SDK：用于分享货源二维码。", "友盟统计SDK：用于统计应用使用情况。");
            case "gather_list.html":
                return text("个人信息收集清单", "手机号：登录与联系；设备标识：账号安全；照片：装卸货凭证。");
            case "cancel_account.html":
                return text("注销须知", "注销前请确认账号下没有未完成的运单、未结清的运费与未处理的开票申请。",
                        "注销后账号将无法登录，账号下的个人信息将被删除，且无法恢复。",
                        "如需注销，请联系客服办理。");
            case "agreement.html":
                return page("货物运输税务协议", "<h2>货物运输税务协议</h2><p>甲方（货主）委托乙方办理运输服务的税务事项，"
                        + "乙方按约定开具发票。</p><div id=\"company\"></div><script>" + ESC
                        + "function transportBridge(json){var o=parse(json)||{};var c=o.company||o;"
                        + "var h='<table>'+row('乙方',c.fullname)+'</table>';"
                        + "if(c.sealimage)h+='<img class=\"seal\" src=\"'+esc(c.sealimage)+'\">';"
                        + "document.getElementById('company').innerHTML=h;}</script>");
            case "agent.html":
                return page("运输代理协议", "<h2>运输代理协议</h2><p>委托方同意由下列代理人代为收取运费，"
                        + "代理人对收款承担相应责任。</p><div id=\"agents\"></div><script>" + ESC
                        + "function setAgent(json){var a=parse(json)||[];if(!(a instanceof Array))a=[a];"
                        + "var h='<table><tr><th>姓名</th><th>身份证号</th><th>手机号</th></tr>';"
                        + "for(var i=0;i<a.length;i++){var u=a[i]||{};h+='<tr><td>'+esc(u.name)+'</td><td>'+esc(u.idcardno)"
                        + "+'</td><td>'+esc(u.phone)+'</td></tr>';}"
                        + "document.getElementById('agents').innerHTML=h+'</table>';}</script>");
            case "unload_command.html":
                return page("卸货指令", "<h2>卸货指令</h2><div id=\"command\">加载中…</div><script>" + ESC
                        + "var LABELS={commandno:'指令编号',waybillorderid:'运单号',cargoname:'货主',shipname:'船名',"
                        + "shipno:'船号',skippername:'船长',skipperphone:'船长电话',goodsname:'货物',loadton:'装货吨位',"
                        + "startaddress:'装货地',unloadaddress:'卸货地',unloadperson:'收货人',unloadphone:'收货电话',"
                        + "issuetime:'下达时间',statestr:'状态',confirmtime:'确认时间'};"
                        + "function unloadCommandBridge(json){var o=parse(json)||{};var h='<table>';"
                        + "for(var k in LABELS){if(o[k]!==undefined&&o[k]!=='')h+=row(LABELS[k],o[k]);}"
                        + "h+='</table>';if(o.content)h+='<p>'+esc(o.content)+'</p>';"
                        + "document.getElementById('command').innerHTML=h;}</script>");
            default:
                return null;
        }
    }

    /** The invoice preview page of InvoicePreviewActivity. */
    static String preview() {
        return page("发票预览", "<div id=\"app\">加载中…</div><script>" + ESC
                + "function setAppPreviewJsonData(json,extra){var o=parse(json)||{};"
                + "if(o.retcode!==undefined&&o.retcode!=200){document.getElementById('app').innerHTML="
                + "'<p class=\"err\">'+esc(o.retmsg)+'</p>';return;}"
                + "var d=o.data!==undefined?o.data:o;var h='<h2>'+esc(d.title)+'</h2><table>'"
                + "+row('销售方',d.sellername)+row('购买方',d.buyername)+row('纳税人识别号',d.buyertaxcode)"
                + "+(d.buyeraddressphone?row('地址、电话',d.buyeraddressphone):'')"
                + "+(d.buyerbankaccount?row('开户行及账号',d.buyerbankaccount):'')"
                + "+row('项目',d.itemname)+row('金额',d.amount)+row('税率',d.taxrate)+row('税额',d.tax)"
                + "+row('价税合计',d.total)+(d.ton?row('吨位',d.ton):'')+row('船次',d.carnum)+'</table>';"
                + "if(d.notes)h+='<p>备注：'+esc(d.notes).replace(/\\n/g,'<br>')+'</p>';"
                + "var l=d.orders||[];if(l.length){h+='<table><tr><th>运单号</th><th>船名</th><th>航线</th><th>吨位</th><th>金额</th></tr>';"
                + "for(var i=0;i<l.length;i++){h+='<tr><td>'+esc(l[i].waybillorderid)+'</td><td>'+esc(l[i].shipname)"
                + "+'</td><td>'+esc(l[i].route)+'</td><td>'+esc(l[i].ton)+'</td><td>'+esc(l[i].amount)+'</td></tr>';}h+='</table>';}"
                + "if(extra)h+='<p>'+esc(extra).replace(/\\n/g,'<br>')+'</p>';"
                + "document.getElementById('app').innerHTML=h;}"
                + "window.onload=function(){if(window.nativeControl&&window.nativeControl.previewInvoice)"
                + "window.nativeControl.previewInvoice();};</script>");
    }

    static String advertPage() {
        return text("货主端", "发布货源、派船、签收、付款与开票，一站完成。");
    }

    static String index(String base) {
        return page("stand-in", "<h2>货主端后端替身</h2><p>API: POST " + base
                + "/cargo/…（表单参数，返回 {retcode, retmsg, data}）</p>");
    }

    // ---------------------------------------------------------------- images

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }

    static byte[] hash(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The splash advert: sea gradient, sun and a cargo ship. */
    static byte[] advert() {
        BufferedImage img = new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setPaint(new GradientPaint(0, 0, new Color(0x1E88E5), 0, 960, new Color(0x26A69A)));
        g.fillRect(0, 0, 540, 960);
        g.setColor(new Color(0xFFD54F));
        g.fillOval(360, 120, 120, 120);
        g.setColor(new Color(0x0D47A1));
        g.fillRect(0, 620, 540, 340);
        g.setColor(new Color(0xECEFF1));
        g.fillPolygon(new Polygon(new int[]{90, 450, 410, 130}, new int[]{560, 560, 630, 630}, 4));
        g.setColor(new Color(0xE53935));
        for (int k = 0; k < 4; k++) {
            g.fillRect(150 + k * 62, 500, 54, 56);
        }
        g.setColor(new Color(0x37474F));
        g.fillRect(380, 440, 40, 116);
        g.dispose();
        return png(img);
    }

    /** A red company seal. */
    static byte[] seal() {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(new Color(0xD32F2F));
        g.setStroke(new BasicStroke(8));
        g.drawOval(10, 10, 180, 180);
        int[] xs = new int[10];
        int[] ys = new int[10];
        for (int k = 0; k < 10; k++) {
            double a = -Math.PI / 2 + k * Math.PI / 5;
            double rad = k % 2 == 0 ? 40 : 16;
            xs[k] = (int) (100 + rad * Math.cos(a));
            ys[k] = (int) (100 + rad * Math.sin(a));
        }
        g.fillPolygon(xs, ys, 10);
        g.dispose();
        return png(img);
    }

    private static void finder(Graphics2D g, int x, int y, int m) {
        g.setColor(Color.BLACK);
        g.fillRect(x, y, 7 * m, 7 * m);
        g.setColor(Color.WHITE);
        g.fillRect(x + m, y + m, 5 * m, 5 * m);
        g.setColor(Color.BLACK);
        g.fillRect(x + 2 * m, y + 2 * m, 3 * m, 3 * m);
    }

    /** A QR-code-like image for a filter: three finder squares and modules from the filter's hash. */
    static byte[] qr(String filter) {
        // The dark modules come from SHA-256 bits of the filter rather than from an encoding of
        // it, and the image has no timing or format patterns, so a scanner reads nothing back from
        // it, unlike a real QR code; the same filter always gives the same picture.
        int n = 25;
        int m = 10;
        int quiet = 20;
        int size = n * m + 2 * quiet;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        byte[] bits = hash(filter);
        int bit = 0;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean inFinder = (x < 8 && y < 8) || (x >= n - 8 && y < 8) || (x < 8 && y >= n - 8);
                if (inFinder) {
                    continue;
                }
                if (bit / 8 >= bits.length) {
                    bits = hash(filter + bit);
                    bit = 0;
                }
                if ((bits[bit / 8] >> (bit % 8) & 1) == 1) {
                    g.setColor(Color.BLACK);
                    g.fillRect(quiet + x * m, quiet + y * m, m, m);
                }
                bit++;
            }
        }
        finder(g, quiet, quiet, m);
        finder(g, quiet + (n - 7) * m, quiet, m);
        finder(g, quiet, quiet + (n - 7) * m, m);
        g.dispose();
        return png(img);
    }

    /** A placeholder photo for the seeded proof URLs: a tinted grid derived from the key. */
    static byte[] photo(String key) {
        byte[] h = hash(key);
        BufferedImage img = new BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        g.setColor(new Color(120 + (h[0] & 0x7f), 120 + (h[1] & 0x7f), 120 + (h[2] & 0x7f)));
        g.fillRect(0, 0, 480, 360);
        g.setColor(new Color(h[3] & 0x7f, h[4] & 0x7f, h[5] & 0x7f));
        for (int x = 0; x < 480; x += 40) {
            g.drawLine(x, 0, x, 360);
        }
        for (int y = 0; y < 360; y += 40) {
            g.drawLine(0, y, 480, y);
        }
        g.fillOval(180, 120, 120, 120);
        g.dispose();
        return png(img);
    }

    /** The update package: a small zip with the entries an APK starts with. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The manifest entry is plain text rather than the binary XML of a built APK, and
                // classes.dex holds only eight bytes, so Android cannot install this package; it
                // is a zip in the place of one.
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.torteren.cargo\" android:versionName=\"" + version + "\"/>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[]{'d', 'e', 'x', '\n', '0', '3', '5', 0});
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
