/*
 * Turns camera XML replies into bean objects by reflection. parseSimpleXml and the three typed
 * getters all end in parse, which builds the bean with its no-argument constructor and copies the
 * trimmed text of each leaf element into the matching String fields. It looks for those fields on
 * the class and on every superclass. The typed getters read straight from a stream; parseSimpleXml
 * first encodes the string as UTF-8.
 */
package com.garsavex.okcam.camera;

import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.entity.CameraVersionResponse;
import com.garsavex.okcam.camera.novatek.entity.CaptureResponse;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the camera's XML replies, e.g. {@code <Function><Cmd>3016</Cmd><Status>0</Status></Function>}:
 * each element's text goes to the String field of the same name, matched case-insensitively.
 * Unreadable XML gives null.
 */
public class DomParseUtils {

    public <T> T parseSimpleXml(String xml, Class<T> type) {
        if (xml == null) return null;
        return parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), type);
    }

    public NormalResponse getParserXml(InputStream is) {
        return parse(is, NormalResponse.class);
    }

    public CaptureResponse getCaputreResponse(InputStream is) {
        return parse(is, CaptureResponse.class);
    }

    public CameraVersionResponse getCameraVersionResponse(InputStream is) {
        return parse(is, CameraVersionResponse.class);
    }

    private <T> T parse(InputStream is, Class<T> type) {
        try {
            // getElementsByTagName with "*" returns every element in document order, the root
            // included, so nested replies are flattened into one pass.
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getElementsByTagName("*");
            T bean = type.getDeclaredConstructor().newInstance();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                // Only leaf elements are copied. In <Function><Cmd>3016</Cmd></Function> the
                // Function element is skipped because it has a child, so the joined text of its
                // children never lands in a field named function.
                if (element.getElementsByTagName("*").getLength() > 0) continue;
                // Walks up to Object so inherited fields are filled too; when a tag appears twice,
                // the later element wins because fields are overwritten.
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.getType() == String.class && field.getName().equalsIgnoreCase(element.getTagName())) {
                            field.setAccessible(true);
                            field.set(bean, element.getTextContent().trim());
                        }
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            // A malformed document or a bean type without a usable no-argument constructor
            // discards any partial result and gives null.
            return null;
        }
    }
}
