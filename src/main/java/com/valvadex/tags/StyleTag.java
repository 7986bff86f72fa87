/*
 * Turns forum-style markup in a JSP tag body into HTML. doAfterBody reads the body once, passes it
 * through process, and writes the result to the enclosing writer. process first turns line breaks
 * into <br />, then re-encodes the text so each GB2312 byte becomes one char for the regexes. It
 * then rewrites [b], [i] and [u]; [img] only when imageEnabled is 1; and both [url] forms. Finally
 * it decodes the text back, so everything it inserts must be plain ASCII.
 */
package com.valvadex.tags;

import com.valvadex.util.EncodingUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class StyleTag extends BodyTagSupport {
    /**
     * Accepts http, https, ftp and mailto case-insensitively, or a target with no ':' or '&'
     * before its first '/', '?', '#' or end. For example "page.html" passes but "x:y" fails.
     */
    private static final Pattern LINK_TARGET = Pattern.compile(
            "^(?:(?:https?|ftp|mailto):|[^:&/?#]*(?:[/?#]|$))",
            Pattern.CASE_INSENSITIVE);

    /**
     * Only the value 1 enables [img] conversion; any other value leaves [img] markup as typed.
     */
    private int imageEnabled = 1;

    public StyleTag() {
    }

    public void setImageEnabled(int imageEnabled) {
        this.imageEnabled = imageEnabled;
    }

    /**
     * Returning SKIP_BODY stops the body being evaluated again, so each tag is processed exactly
     * once.
     */
    public int doAfterBody() {
        BodyContent bodyContent = getBodyContent();
        String bodyString = bodyContent.getString();
        bodyString = process(bodyString);
        JspWriter out = bodyContent.getEnclosingWriter();
        try {
            out.print(bodyString);
        } catch (IOException ioe) {
            // write errors are ignored
        }
        return SKIP_BODY;
    }

    /**
     * Prints "<u>aaa</u>" for the sample, since the text has no newlines and only the [u] pattern
     * matches.
     */
    public static void main(String args[]) {
        String originalBody = "[u]aaa[/u]";
        String result = new StyleTag().process(originalBody);
        System.out.println(result);
    }

    /**
     * Each pattern's content group cannot contain '[', so nesting only works inside-out in
     * processing order. "[u][b]x[/b][/u]" becomes "<u><b>x</b></u>", while "[b][i]x[/i][/b]"
     * leaves the outer [b] unconverted.
     */
    private String process(String originalBody) {
        //将插入的\n,\r\n转换为<br />
        originalBody = convertNewLines(originalBody);
        //将原文中的汉字转换为iso8859以方便正则表达式处理它
        originalBody = EncodingUtil.ga(originalBody);
        //处理[b][/b]
        originalBody = convert(originalBody, "\\[b\\](.[^\\[]*)(\\[\\/b\\])",
                               "<b>$1</b>");
        //处理[i][/i]
        originalBody = convert(originalBody, "\\[i\\](.[^\\[]*)(\\[\\/i\\])",
                               "<i>$1</i>");
        //处理[u][/u]
        originalBody = convert(originalBody, "\\[u\\](.[^\\[]*)(\\[\\/u\\])",
                               "<u>$1</u>");
        //处理[img][/img]
        if (imageEnabled == 1) {
            originalBody = convertImages(originalBody,
                                   "\\[img\\]http:\\/\\/(.[^\\[]*)\\[\\/img\\]");
        }
        //处理[url][/url]
        originalBody = convertLinks(originalBody,
                               "\\[url\\](.[^\\[]*)(\\[\\/url\\])", 1, 1);
        // Handles [url=target]text[/url], with group 2 as the target and group 3 as the text. It
        // runs after the plain [url] pass.
        originalBody = convertLinks(originalBody,
                               "(\\[url=(.[^\\[]*)\\])(.[^\\[]*)(\\[\\/url\\])", 2, 3);
        originalBody = EncodingUtil.ag(originalBody);
        return originalBody;
    }

    /**
     * quoteReplacement makes '$' and '\' in the URL literal rather than group references.
     * appendTail copies the text after the last match.
     */
    private String convertImages(String source, String pattern) {
        Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String url = encodeUrl(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    "<img src=\"http://" + url + "\" border=\"0\" onload=\"if(this.width>screen.width*0.7) {this.resized=true; this.width=screen.width*0.7;} \" onmouseover=\"if(this.resized) this.style.cursor='hand';\" onclick=\"if(this.resized) {window.open('http://" + url + "');}\">"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Matches whose URL fails LINK_TARGET are written back unchanged. The link text group is
     * inserted without encoding.
     */
    private String convertLinks(String source, String pattern, int urlGroup, int textGroup) {
        Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String url = m.group(urlGroup);
            if (LINK_TARGET.matcher(url).find()) {
                m.appendReplacement(sb, Matcher.quoteReplacement(
                        "<a href=\"" + encodeUrl(url) + "\" target=_blank>" + m.group(textGroup) + "</a>"));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Percent-escapes quotes, angle brackets and backslash, and writes '&' as &amp;. For example,
     * a"b&c becomes a%22b&amp;c, which keeps the value within its double-quoted attribute.
     */
    private static String encodeUrl(String url) {
        StringBuffer sb = new StringBuffer(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            switch (c) {
                case '"': sb.append("%22"); break;
                case '\'': sb.append("%27"); break;
                case '<': sb.append("%3C"); break;
                case '>': sb.append("%3E"); break;
                case '\\': sb.append("%5C"); break;
                case '&': sb.append("&amp;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The replacement is not quoted, so "$1" refers to group 1 of each match.
     */
    private String convert(String source, String pattern, String replacement) {
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, replacement);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * A \r\n pair gives one <br />, because i++ skips the \n, and a lone \r is kept. For example,
     * "a\r\nb\rc" becomes "a<br />b\rc".
     */
    private String convertNewLines(String param) {
        int length = param.length();
        String BRTag = "<br />";
        StringBuffer newString = new StringBuffer("");
        char temp;

        for (int i = 0; i < length; i++) {
            temp = param.charAt(i);
            if (temp == '\n') { // found a newline
                newString.append(BRTag);
            } else if (temp == '\r') { // possible DOS newline
                if ( ( (i + 1 < length) && (param.charAt(i + 1) != '\n')) ||
                    !(i + 1 < length)) {
                    // lone carriage return, leave alone
                    newString.append(temp);
                } else { // DOS newline, skip ahead
                    newString.append(BRTag);
                    i++;
                }
            } else { // any other character, leave alone
                newString.append(temp);
            }
        }
        return newString.toString();
    }

}
