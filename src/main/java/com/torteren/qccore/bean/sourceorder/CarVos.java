/*
 * Plain holder for one vehicle entry: four public String fields read and written directly, and a
 * toString printing them single-quoted, so a null field shows as 'null'.
 */
package com.torteren.qccore.bean.sourceorder;

public class CarVos {

    /**
     * driverId :
     * carNum :
     * phone :
     * cooperId : null
     */

  public String driverId;
  public String carNum;
  public String phone;
  public String cooperId;

  @Override
  public String toString() {
    return "{" +
            "driverId='" + driverId + '\'' +
            ", carNum='" + carNum + '\'' +
            ", phone='" + phone + '\'' +
            ", cooperId='" + cooperId + '\'' +
            '}';
  }
}
