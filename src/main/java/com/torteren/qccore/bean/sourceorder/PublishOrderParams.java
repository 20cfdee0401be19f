/*
 * Form data for publishing a goods source, kept in public fields with no accessors or checks: a
 * load and an unload point, each with a dock id, address, contact name and phone, then four time
 * strings, goods and pricing values, receipt settings and a list of DispatchShipParams. Amounts
 * such as price, tonnage and the loss values are Strings, while ids and type codes are ints; int
 * and double fields start at zero.
 */
package com.torteren.qccore.bean.sourceorder;

import java.util.List;

/**
 * 发布货源
 */
public class PublishOrderParams {

    public int startdockid;// 装货点
    public String startAddress;
    public String startperson;
    public String startphone;

    public int unloaddockid;// 卸货点
    public String unloadAddress;
    public String unloadperson;
    public String unloadphone;

    public String loadBegTime;
    public String loadEndTime;
    public String unloadBegTime;
    public String unloadEndTime;

    public int nameid; // 货名
    public int units; // 单位

    public String price; // 单价
    public int toncounttype; // 计重方式
    public String needship;// 需要运力
    public String tonnage;// 预计吨位
    public String lossweight;// 损耗重量
    public String losspermill; // 损耗千分比
    public String goodsprice;// 货物总价值

    public int receiptType;// 回单类型
    public double receiptRate; // 提货回单保证金比例
    public String receiptPhone; // 提货回单保证金接收手机号
    /**
     * Null until assigned; printing this object prints the list through each element's own
     * toString.
     */
    public List<DispatchShipParams> waybillorders;

    /**
     * Every field appears in declaration order, so a new field must also be added here to show up
     * in the output.
     */
    @Override
    public String toString() {
      return "{" +
              "startdockid=" + startdockid +
              ", startAddress='" + startAddress + '\'' +
              ", startperson='" + startperson + '\'' +
              ", startphone='" + startphone + '\'' +
              ", unloaddockid=" + unloaddockid +
              ", unloadAddress='" + unloadAddress + '\'' +
              ", unloadperson='" + unloadperson + '\'' +
              ", unloadphone='" + unloadphone + '\'' +
              ", loadBegTime='" + loadBegTime + '\'' +
              ", loadEndTime='" + loadEndTime + '\'' +
              ", unloadBegTime='" + unloadBegTime + '\'' +
              ", unloadEndTime='" + unloadEndTime + '\'' +
              ", nameid='" + nameid + '\'' +
              ", units='" + units + '\'' +
              ", price=" + price +
              ", toncounttype=" + toncounttype +
              ", needship=" + needship +
              ", tonnage=" + tonnage +
              ", lossweight=" + lossweight +
              ", losspermill=" + losspermill +
              ", goodsprice=" + goodsprice +
              ", receiptType=" + receiptType +
              ", receiptRate=" + receiptRate +
              ", receiptPhone='" + receiptPhone + '\'' +
              ", waybillorders=" + waybillorders +
              '}';
    }
}
