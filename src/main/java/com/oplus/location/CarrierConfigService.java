/*
 * Serves carrier configuration to bound clients. CarrierConfigBinder.getCarrierConfig passes an
 * MCC/MNC string to loadCarrierConfig, which maps it to an asset file name. readConfigFromXml then
 * finds each carrier_config element, and restoreFromXml turns that element's children into string
 * entries of a PersistableBundle, which goes back through the caller's ResultReceiver.
 * setRusConfig sets a flag that loadCarrierConfig reads to pick the file for strings beginning
 * with 460. One XmlPullParserFactory is created lazily and then shared by every load.
 */
package com.oplus.location;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import app.util.LocationLogger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CarrierConfigService extends Service {
    private static final String COMPONENT_TAG = "CarrierConfigService";
    private static final String PREFIX = "carrier_config_mccmnc_";
    private static final String POSTFIX = ".xml";
    private static final String DEFAULT_CARRIER_ID = "default";
    private static final String SPECIAL_REGION_TYPE = "region";
    private XmlPullParserFactory parserFactory;
    /**
     * Written by binder calls and read by loadCarrierConfig, possibly on different threads, so
     * volatile makes each write visible to later loads.
     */
    private volatile boolean rusConfig = false;

    /* Use XmlPullParser to read the configuration file chosen by the MCCMNC parameter,
    falling back to the default configuration file when it can not be read. */
    public PersistableBundle loadCarrierConfig(String mccmnc) {
        // The asset name is PREFIX + id + POSTFIX. For example, "310260" opens
        // carrier_config_mccmnc_310260.xml, and a null or empty string opens
        // carrier_config_mccmnc_default.xml. "46001" opens carrier_config_mccmnc_region.xml, or
        // carrier_config_mccmnc_operator.xml while rusConfig is true.
        String id;
        if (TextUtils.isEmpty(mccmnc)) {
            id = DEFAULT_CARRIER_ID;
        } else if (mccmnc.length() >= 3 && mccmnc.substring(0,3).equals("460")) {
            id = SPECIAL_REGION_TYPE;
            if(rusConfig) {
                id = "operator";
            }
        } else {
            id = mccmnc;
        }
        // parsed ends true when the chosen file was read and false when opening or parsing
        // threw; false triggers the default file below.
        boolean parsed;
        PersistableBundle persistableBundle = null;
        try (InputStream input = getApplicationContext().getAssets().open(PREFIX + id + POSTFIX)) {
            synchronized (this) {
                if (this.parserFactory == null) {
                    this.parserFactory = XmlPullParserFactory.newInstance();
                }
            }
            XmlPullParser parser = this.parserFactory.newPullParser();
            parser.setInput(input, "utf-8");
            // If readConfigFromXml throws, this assignment never runs, so persistableBundle stays
            // null and the default file is tried next.
            persistableBundle = readConfigFromXml(parser);
            parsed = true;
        } catch (IOException | XmlPullParserException e) {
            LocationLogger.error(COMPONENT_TAG, "Can not find file.");
            parsed = false;
        }
        if (!parsed) {
            // This is the fallback read. If it also fails, the method returns null, and
            // getCarrierConfig still sends that null under config_bundle.
            try (InputStream input = getApplicationContext().getAssets().open(PREFIX + DEFAULT_CARRIER_ID + POSTFIX)) {
                synchronized (this) {
                    if (this.parserFactory == null) {
                        this.parserFactory = XmlPullParserFactory.newInstance();
                    }
                }
                XmlPullParser parser = this.parserFactory.newPullParser();
                parser.setInput(input, "utf-8");
                persistableBundle = readConfigFromXml(parser);
            } catch (IOException | XmlPullParserException e) {
                LocationLogger.error(COMPONENT_TAG, "Can not find file.");
            }
        }
        return persistableBundle;
    }

    /**
     * Reads until the end of the document and merges every carrier_config element into one bundle
     * with putAll, so a key repeated in a later element overwrites the earlier value. A null
     * parser yields an empty bundle.
     */
    PersistableBundle readConfigFromXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        PersistableBundle persistableBundle = new PersistableBundle();
        LocationLogger.debug(COMPONENT_TAG, "readConfigFromXml.");
        if (parser == null) {
            return persistableBundle;
        }
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                return persistableBundle;
            } else if (eventType == XmlPullParser.START_TAG &&
                    "carrier_config".equals(parser.getName())) {
                persistableBundle.putAll(restoreFromXml(parser));
            }
        }
    }

    /**
     * Starts with the parser on a carrier_config start tag. Each child start tag adds one entry
     * whose key is the tag's first attribute value and whose value is the text returned by
     * nextText, which moves past that child's end tag. nextText throws if a child holds nested
     * elements. The loop returns at the end of the document or at an END_TAG whose depth is not
     * below outerDepth.
     */
    public PersistableBundle restoreFromXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name;
        int outerDepth = parser.getDepth();
        parser.getName();
        PersistableBundle bundle = new PersistableBundle();
        while (true) {
            int type = parser.next();
            if (type != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || parser.getDepth() < outerDepth)) {
                if (type == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(0);
                    String value = parser.nextText();
                    if ("gps.CONFIG_NAME".equals(name)) {
                        LocationLogger.debug(COMPONENT_TAG, "#restoreFromXml key: ", name, " value: ", value);
                    }
                    bundle.putString(name, value);
                }
            } else {
                return bundle;
            }
        }
    }

    public class CarrierConfigBinder extends ICarrierConfigService.Stub {
        @Override
        public void getCarrierConfig(String mccmnc, ResultReceiver resultReceiver) {
            try {
                LocationLogger.debug(COMPONENT_TAG, "getCarrierConfig ");
                Bundle bundle = new Bundle();
                // Result code 0 carries the bundle, possibly null, under config_bundle; any
                // exception is reported as code 1 with no data.
                bundle.putParcelable("config_bundle", loadCarrierConfig(mccmnc));
                resultReceiver.send(0, bundle);
            } catch (Exception exception) {
                LocationLogger.error(COMPONENT_TAG, "Error in onLoadConfig: ", exception.getMessage(), exception);
                resultReceiver.send(1, null);
            }
        }

        @Override
        public void setRusConfig(boolean rusConfig) {
            LocationLogger.debug(COMPONENT_TAG, "setRusConfig  " + rusConfig);
            CarrierConfigService.this.rusConfig = rusConfig;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LocationLogger.debug(COMPONENT_TAG, "onBind ");
        return new CarrierConfigBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocationLogger.debug(COMPONENT_TAG, "CarrierConfigService created");
    }

    @Override
    public void onDestroy() {
        LocationLogger.debug(COMPONENT_TAG, "onDestroy ");
        super.onDestroy();
    }
}
