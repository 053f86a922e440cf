package com.qualcomm.qti.qesdk;

/**
 * An exception thrown when the Qesdk API call returns with failed status at
 * sync mode.
 */
public class QesdkStatusException extends Exception {

  private static final String DEFAULT_MESSAGE = "Api call failed with status: ";

  public QesdkStatusException(final int result) {
    // The status is appended directly, e.g. "Api call failed with status: -1".
    super(DEFAULT_MESSAGE + result);
  }

  public QesdkStatusException(final String message, final int result) {
    // No separator is added, so the message must end with its own.
    super(message + result);
  }
}
