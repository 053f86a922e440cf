/*
 * Stand-in for the device's QESD HAL service (qesdhal.IQesdkHal), which these machines lack. The
 * HAL is also the licence server for the vendor SDK: it checks the licence that openSession hands
 * it. This stand-in holds no key, so it refuses every licence (status 2, an invalid licence). Tasks
 * it is sent it answers as a plain device would, from the request itself.
 */
package qesdhal;

import android.os.IHwBinder;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qesdtask.QesdkSessionResult;
import qesdtask.QesdkTaskCallback;

public class IQesdkHal {
    private static final int STATUS_INVALID_LICENSE = 2;

    /** The task callback of the connected client, which answers tasks sent without their own. */
    private QesdkTaskCallback taskCallback;

    public static IQesdkHal getService() throws RemoteException {
        return new IQesdkHal();
    }

    /** The stand-in never dies, so the recipient is never called. */
    public boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
        return true;
    }

    public boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException {
        return true;
    }

    public QesdkSessionResult openSession(String license, QesdkEventCallback eventCallback,
            QesdkTaskCallback taskCallback) throws RemoteException {
        this.taskCallback = taskCallback;
        QesdkSessionResult result = new QesdkSessionResult();
        result.status = STATUS_INVALID_LICENSE;
        return result;
    }

    /** Answers with the request's transaction id and function name, status 0 and no outputs. */
    public void sendTask(int sessionId, String request, QesdkTaskCallback callback)
            throws RemoteException {
        String reply;
        try {
            JSONObject task = new JSONObject(request);
            JSONObject func = new JSONObject()
                    .put("name", task.getJSONObject("func").getString("name"))
                    .put("num_of_outputs", 0)
                    .put("outputs", new JSONArray());
            reply = new JSONObject()
                    .put("transac_id", task.getInt("transac_id"))
                    .put("status", 0)
                    .put("return", 0)
                    .put("func", func)
                    .toString();
        } catch (JSONException e) {
            throw new RemoteException(e.getMessage());
        }
        (callback != null ? callback : taskCallback).onTask(sessionId, reply);
    }

    public int closeSession(int sessionId) throws RemoteException {
        return 0;
    }
}
