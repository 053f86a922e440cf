/*
 * Declares the binder interface for carrier configuration and its receiving side. Stub.onTransact
 * checks the interface token, reads each call's arguments from the Parcel in the order the caller
 * wrote them, and dispatches to the abstract methods. CarrierConfigService implements those
 * methods in its binder. Neither call writes to reply, so results return only through the
 * ResultReceiver.
 */
package com.oplus.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

/**
 * <p>ICarrierConfigService interface definition.</p>
 */
public interface ICarrierConfigService extends IInterface {
    /**
     * get carrier config.
     *
     * @param mccmnc         mcc/mnc of the sim
     * @param resultReceiver receive carrier config
     */
    void getCarrierConfig(String mccmnc, ResultReceiver resultReceiver);

    /**
     * set rus config switch.
     * @param rusConfig rus config switch
     */
    void setRusConfig(boolean rusConfig);

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ICarrierConfigService {
        private static final String DESCRIPTOR = "com.oplus.location.ICarrierConfigService";

        /**
         * These codes must match the ones the caller sends; 1 equals
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_getCarrierConfig = 1;
        static final int TRANSACTION_setRusConfig = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range carry the descriptor token, so system codes such
            // as INTERFACE_TRANSACTION skip the check. A mismatched token makes enforceInterface
            // throw SecurityException.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case ICarrierConfigService.Stub.TRANSACTION_getCarrierConfig: {
                    String mccmnc = data.readString();
                    // The ResultReceiver is preceded by an int presence flag, and a zero flag
                    // yields null.
                    ResultReceiver resultReceiver = ParcelHelper.readParcelable(data, ResultReceiver.CREATOR);
                    getCarrierConfig(mccmnc, resultReceiver);
                    return true;
                }
                case TRANSACTION_setRusConfig: {
                    // The boolean travels as an int, and any nonzero value means true.
                    final boolean rusConfig = data.readInt() != 0;
                    setRusConfig(rusConfig);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    /**
     * Class that simplifies reading Parcelable instances out of a Parcel.
     */
    class ParcelHelper {
        /**
         * Convenience method for reading a nullable Parcelable from a Parcel.
         */
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // Reads the presence flag first. Zero means the writer sent null and nothing more
            // follows; otherwise the creator reads the object from the following data.
            final int flag = parcel.readInt();
            if (flag != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }
}
