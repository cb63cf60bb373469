// Stands in for GeneralPlus GPCamLib's GPXMLParse: reads the camera's Menu.xml.
package generalplus.com.GPCamLib;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Menu.xml: {@code <Categories><Category><Name/><Settings><Setting><Name/><ID>0x0209</ID><Type/>
 * <Reflash/><Default/><Values><Value><Name/><ID/></Value></Values></Setting>...}. A setting's current
 * value starts as its Default.
 */
public class GPXMLParse {
    /** Firmware version setting; its value is ';'-separated (vendor menu convention). */
    public static final int Version_Setting_ID = 0x0209;
    /** Record audio setting, 0x01 on (vendor menu convention). */
    public static final int Audio_Setting_ID = 0x0005;

    private ArrayList<GPXMLCategory> categories = new ArrayList<>();

    public static class GPXMLValue {
        public String strXMLValueName;
        public String strXMLValueID;
    }

    public static class GPXMLSetting {
        public String strXMLSettingName;
        public String strXMLSettingID;
        public String strXMLSettingType;
        public String strXMLSettingDefaultValue;
        public String strXMLSettingCurrent;
        public ArrayList<GPXMLValue> aryListGPXMLValues = new ArrayList<>();
    }

    public static class GPXMLCategory {
        public String strXMLCategoryName;
        public ArrayList<GPXMLSetting> aryListGPXMLSettings = new ArrayList<>();
    }

    /** The categories of the last file read. */
    public ArrayList<GPXMLCategory> GetCategories() {
        return categories;
    }

    /** The file's categories; empty when it is missing or not a menu. */
    public ArrayList<GPXMLCategory> GetGPXMLInfo(String path) {
        ArrayList<GPXMLCategory> list = new ArrayList<>();
        try (InputStream in = new FileInputStream(path)) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            GPXMLCategory category = null;
            GPXMLSetting setting = null;
            GPXMLValue value = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) {
                    switch (p.getName()) {
                        case "Category":
                            list.add(category = new GPXMLCategory());
                            setting = null;
                            break;
                        case "Setting":
                            if (category != null) category.aryListGPXMLSettings.add(setting = new GPXMLSetting());
                            value = null;
                            break;
                        case "Value":
                            if (setting != null) setting.aryListGPXMLValues.add(value = new GPXMLValue());
                            break;
                        case "Name":
                        case "ID":
                        case "Type":
                        case "Default":
                            String tag = p.getName(), text = p.nextText().trim();
                            if (value != null) {
                                if (tag.equals("Name")) value.strXMLValueName = text;
                                else if (tag.equals("ID")) value.strXMLValueID = text;
                            } else if (setting != null) {
                                if (tag.equals("Name")) setting.strXMLSettingName = text;
                                else if (tag.equals("ID")) setting.strXMLSettingID = text;
                                else if (tag.equals("Type")) setting.strXMLSettingType = text;
                                else setting.strXMLSettingCurrent = setting.strXMLSettingDefaultValue = text;
                            } else if (category != null && tag.equals("Name")) {
                                category.strXMLCategoryName = text;
                            }
                            break;
                    }
                } else if (e == XmlPullParser.END_TAG && p.getName().equals("Values")) {
                    value = null;
                }
            }
        } catch (Exception e) {
            list.clear();
        }
        categories = list;
        return list;
    }
}
