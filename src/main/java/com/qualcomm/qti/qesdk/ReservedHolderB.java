package com.qualcomm.qti.qesdk;

// Empty placeholder class
public final class ReservedHolderB {
}
