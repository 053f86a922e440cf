package com.qualcomm.qti.qesdk;

import android.content.Context;

import com.qualcomm.qti.qesdkIntf.IQesdk;

/**
 * This class is responsible for creating Qesdk instance which will be used to
 * access the other Qesdk's functionality.
 */
public final class QesdkFactory {
  /**
   * Private so the class is never instantiated; it only exposes the static factory.
   */
  private QesdkFactory() {
  }

  /**
   * Get the instance of the Core class that provides SDK services.
   *
   * @param context - In-coming application context
   * @return - IQesdk
   */
  public static IQesdk getInstance(final Context context) {
    // Delegates to QesdkBase, which decides what instance is returned.
    return QesdkBase.getInstance(context);
  }
}
