/*
 * Holds the description of one native function call: its name, argument count, subsystem id and
 * name, and opcode, which the task layer reads through the interface getters. Values come from the
 * constructor or from chained setters that each return this, so a description can be built in one
 * expression.
 */
package com.qualcomm.qti.qesdk;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

/**
 * This class implements the <em>IQesdkFunctionType</em>
 */
public final class QesdkFunctionInfo implements IQesdkFunctionType {

    private String functionName;
    private int numOfArgs;
    private int ssId;
    private String ssName;
    private String opcode;

    /**
     * Placeholder values of empty strings and -1 for the count and id, meant to be replaced
     * through the setters.
     */
    public QesdkFunctionInfo() {
      this("", -1, -1, "", "");
    }

    public QesdkFunctionInfo(final String functionName, final int numberOfArgs, final int sSId, final String sSName, final String opCode) {
     this.opcode = opCode;
     this.functionName = functionName;
     this.ssName = sSName;
     this.ssId = sSId;
     this.numOfArgs = numberOfArgs;


    }

    /**
     * Names arguments by position, so 3 arguments give {"0","1","2"}. The count must not be
     * negative, since a negative size such as the default -1 makes the array allocation throw
     * NegativeArraySizeException.
     */
    private String[] getArgNamesInternal() {
    int numArgs = getNumberOfArgs();
    if (numArgs == 0) {
      return new String[]{};
    }
    String[] names = new String[numArgs];
    for (int i = 0; i < numArgs; i++) {
      names[i] = Integer.toString(i);
    }
    return names;
    }

    @Override
    public String[] getArgNames() {
      return getArgNamesInternal();
    }

    /**
     * Always 0; no id is stored.
     */
    @Override
    public int getFunctionId() {
      return 0;
    }

    @Override
    public String getFunctionName() {
      return functionName;
    }

    @Override
    public int getNumberOfArgs() {
     return numOfArgs;
    }

    @Override
    public String getOpCode() {
     return opcode;
    }

    @Override
    public int getSSId() {
     return ssId;
    }

    @Override
    public String getSSName() {
     return ssName;
    }

    public QesdkFunctionInfo setFunctionName(final String functionName) {
     this.functionName = functionName;
      return this;
    }

    public QesdkFunctionInfo setNumberOfArgs(final int numOfArgs) {
     this.numOfArgs = numOfArgs;
      return this;
    }

    public QesdkFunctionInfo setOpCode(final String opcode) {
     this.opcode = opcode;
      return this;
    }

    public QesdkFunctionInfo setSSId(final int ssId) {
     this.ssId = ssId;
      return this;
    }

    public QesdkFunctionInfo setSSName(final String ssName) {
     this.ssName = ssName;
      return this;
    }
}
