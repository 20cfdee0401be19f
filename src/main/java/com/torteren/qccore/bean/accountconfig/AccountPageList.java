/*
 * Page container whose items are QcAccount, through BasePagesModule's type parameter.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qccore.bean.BasePagesModule;

public class AccountPageList extends BasePagesModule<QcAccount> {
}
