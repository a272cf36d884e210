// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.utils;

import android.util.Xml;

import com.bribetix.library.UserDeviceConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device lists the room server sends.
 */
public class XMLParseUtils {

    /**
     * Each element with an "id" attribute is one device of the user; "inuse" = "1" marks one in use. The first
     * device in use (else the first device) is the default one. Null when the XML can't be read.
     */
    public static List<UserDeviceConfig> inflateUserDeviceConfig(long uid, String xml) {
        if (xml == null) {
            return null;
        }
        List<UserDeviceConfig> list = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String id = parser.getAttributeValue(null, "id");
                    if (id != null) {
                        list.add(new UserDeviceConfig(uid, id, "1".equals(parser.getAttributeValue(null, "inuse"))));
                    }
                }
            }
        } catch (Exception e) {
            PviewLog.e("XMLParseUtils", "inflateUserDeviceConfig failed : " + e);
            return null;
        }
        UserDeviceConfig def = null;
        for (UserDeviceConfig config : list) {
            if (config.isUse()) {
                def = config;
                break;
            }
        }
        if (def == null && !list.isEmpty()) {
            def = list.get(0);
        }
        if (def != null) {
            def.setmIsDef(true);
        }
        return list;
    }
}
