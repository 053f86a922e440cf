/*
 * Checks CarrierConfigService the way a client process uses it. The service is found by its
 * interface descriptor and bound, and raw binder transactions are sent to it: code 1 asks for a
 * carrier's config and is answered through a ResultReceiver, and code 2 turns the RUS config on or
 * off. Other checks cover the interface transaction, refusal of a call that carries another
 * interface's token, and how readConfigFromXml merges carrier_config elements. RUS state set by
 * one call changes the answers to later calls, so the order of calls inside each test matters.
 */
package com.oplus.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The shadow below replaces Robolectric's own for ResultReceiver in every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CarrierConfigServiceTest.BinderResultReceiver.class)
public class CarrierConfigServiceTest {
    /**
     * This is both the intent action the service is resolved by and the interface token each call
     * must start with.
     */
    private static final String DESCRIPTOR = "com.oplus.location.ICarrierConfigService";

    /**
     * Robolectric's own ResultReceiver shadow answers a receiver read from a Parcel itself; this
     * one lets send go back over the client's binder, as on a device.
     */
    @Implements(ResultReceiver.class)
    public static class BinderResultReceiver {
        @RealObject
        private ResultReceiver realReceiver;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            // With @Direct, the reflector calls ResultReceiver's real send body; calling
            // realReceiver.send here would only come back into this shadow.
            reflector(Sender.class, realReceiver).send(resultCode, resultData);
        }

        @ForType(ResultReceiver.class)
        interface Sender {
            @Direct
            void send(int resultCode, Bundle resultData);
        }
    }

    private CarrierConfigService service;
    private IBinder binder;

    /**
     * Finds the service by the interface's descriptor, as a client binding it does, and binds it.
     */
    @Before
    public void bind() {
        OlsApplication app = (OlsApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(DESCRIPTOR).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        // Resolving by action checks that the manifest maps the descriptor to this service class.
        assertEquals(CarrierConfigService.class.getName(), info.serviceInfo.name);
        service = Robolectric.buildService(CarrierConfigService.class, intent).create().get();
        binder = service.onBind(intent);
    }

    /**
     * Sends transaction 1 as a client does and returns the name of the config it got back.
     */
    private String configName(String mccmnc) throws RemoteException {
        // One-element arrays let the anonymous receiver hand back its results; code starts at -1,
        // so the check that it is 0 also proves the callback ran.
        Bundle[] result = new Bundle[1];
        int[] code = {-1};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                result[0] = resultData;
            }
        };
        // Arguments go in the order the service reads them: token, carrier code, then 1 and the
        // receiver, the way AIDL writes a present parcelable.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(mccmnc);
        data.writeInt(1);
        receiver.writeToParcel(data, 0);
        // No reply parcel and flags 0; the answer comes back only through the receiver.
        assertTrue(binder.transact(1, data, null, 0));
        data.recycle();
        assertEquals(0, code[0]);
        PersistableBundle config = result[0].getParcelable("config_bundle");
        return config.getString("gps.CONFIG_NAME");
    }

    private void setRusConfig(boolean rusConfig) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // The flag travels as an int, 1 for true and 0 for false.
        data.writeInt(rusConfig ? 1 : 0);
        assertTrue(binder.transact(2, data, null, 0));
        data.recycle();
    }

    @Test
    public void emptyAndUnknownCodesGetTheDefaultConfig() throws RemoteException {
        // An empty code, a null code and a code with no match all get the "default" config.
        assertEquals("default", configName(""));
        assertEquals("default", configName(null));
        assertEquals("default", configName("12345"));
    }

    @Test
    public void regionCodesGetTheRegionConfigUntilRusConfigIsSet() throws RemoteException {
        // Trace: 46001 gives "region"; with RUS on it gives "operator" while 31026 gives
        // "default"; with RUS off again, 46011 gives "region".
        assertEquals("region", configName("46001"));
        setRusConfig(true);
        assertEquals("operator", configName("46001"));
        assertEquals("default", configName("31026"));
        setRusConfig(false);
        assertEquals("region", configName("46011"));
    }

    @Test
    public void interfaceTransactionAnswersTheDescriptorAndUserCallsNeedTheToken()
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        // The interface transaction must return the descriptor in the reply.
        assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(DESCRIPTOR, reply.readString());
        // A call without this interface's token is refused; the exception comes back in the reply.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("some.other.Interface");
        data.writeInt(1);
        Parcel refusal = Parcel.obtain();
        // transact still returns true; the refusal is written into the reply, and readException
        // rethrows it as SecurityException.
        assertTrue(binder.transact(2, data, refusal, 0));
        assertThrows(SecurityException.class, refusal::readException);
        // The refused call carried a 1 for RUS, yet the region answer shows it changed nothing.
        assertEquals("region", configName("46001"));
    }

    @Test
    public void laterCarrierConfigElementsOverrideEarlierKeys() throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // "a" is set in both carrier_config elements and the later 4 wins, "b" is kept from the
        // first, and "c" is inside another element and is ignored.
        parser.setInput(new StringReader("<list><carrier_config><s name=\"a\">1</s>"
                + "<s name=\"b\">2</s></carrier_config><other><s name=\"c\">3</s></other>"
                + "<carrier_config><s name=\"a\">4</s></carrier_config></list>"));
        PersistableBundle bundle = service.readConfigFromXml(parser);
        assertEquals("4", bundle.getString("a"));
        assertEquals("2", bundle.getString("b"));
        assertNull(bundle.getString("c"));
        // A null parser gives an empty bundle, not an exception.
        assertEquals(0, service.readConfigFromXml(null).size());
    }
}
