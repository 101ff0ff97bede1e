package com.miveria.zhuanye.utils;

import android.text.TextUtils;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 把 Word 文档（.doc / .docx）转成同目录下的 html 文件，供 WebView 显示。
 * 只保留文字和段落：每段一个 &lt;p&gt;。转换后的路径在 htmlPath。
 */
public class WordUtil {

    private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    public String htmlPath;

    public WordUtil(String path) {
        File file = new File(path);
        File html = new File(file.getParentFile(), file.getName() + ".html");
        List<String> paragraphs;
        try {
            if (path.toLowerCase().endsWith(".docx")) {
                paragraphs = readDocx(file);
            } else {
                paragraphs = readDoc(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            paragraphs = new ArrayList<>();
            paragraphs.add(TextUtils.htmlEncode("文档无法打开：" + file.getName()));
        }
        try {
            writeHtml(html, file.getName(), paragraphs);
            htmlPath = html.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * .docx：读取 word/document.xml，每个 w:p 一段
     */
    private List<String> readDocx(File file) throws Exception {
        List<String> paragraphs = new ArrayList<>();
        ZipFile zip = new ZipFile(file);
        try {
            ZipEntry entry = zip.getEntry("word/document.xml");
            InputStream in = zip.getInputStream(entry);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(in);
            in.close();
            NodeList list = document.getElementsByTagNameNS(W, "p");
            for (int i = 0; i < list.getLength(); i++) {
                StringBuilder text = new StringBuilder();
                appendRuns(list.item(i), text);
                paragraphs.add(text.toString());
            }
        } finally {
            zip.close();
        }
        return paragraphs;
    }

    /**
     * 按文档顺序收集段落里的文字（w:t）、制表符（w:tab）和换行（w:br / w:cr）
     */
    private void appendRuns(Node node, StringBuilder text) {
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) child;
            if (!W.equals(element.getNamespaceURI())) {
                appendRuns(element, text);
                continue;
            }
            String name = element.getLocalName();
            if ("t".equals(name)) {
                text.append(TextUtils.htmlEncode(element.getTextContent()));
            } else if ("tab".equals(name)) {
                text.append("&emsp;");
            } else if ("br".equals(name) || "cr".equals(name)) {
                text.append("<br/>");
            } else if (!"p".equals(name)) {
                appendRuns(element, text);
            }
        }
    }

    /**
     * .doc：用 POI 取出各段文字
     */
    private List<String> readDoc(File file) throws Exception {
        List<String> paragraphs = new ArrayList<>();
        InputStream in = new FileInputStream(file);
        try {
            WordExtractor extractor = new WordExtractor(in);
            for (String paragraph : extractor.getParagraphText()) {
                String text = WordExtractor.stripFields(paragraph).replaceAll("[\\r\\n]+$", "");
                paragraphs.add(TextUtils.htmlEncode(text).replace("\u000b", "<br/>").replace("\t", "&emsp;"));
            }
            extractor.close();
        } finally {
            in.close();
        }
        return paragraphs;
    }

    private void writeHtml(File html, String title, List<String> paragraphs) throws Exception {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>")
                .append("<title>").append(TextUtils.htmlEncode(title)).append("</title></head><body>");
        for (String paragraph : paragraphs) {
            builder.append("<p>").append(paragraph).append("</p>");
        }
        builder.append("</body></html>");
        Writer writer = new OutputStreamWriter(new FileOutputStream(html), "UTF-8");
        try {
            writer.write(builder.toString());
        } finally {
            writer.close();
        }
    }
}
