/*
 * Robolectric tests that drive the sub-account and role screens through their UI, then check what
 * the StandInServer state now holds. Each test reaches Settings through settings(), which signs
 * in, runs the splash until it starts MainActivity and then builds SettingsActivity. accounts()
 * and roles() click a Settings row and take the started list activity with openNext. Text lookups
 * walk the view tree depth-first over shown views. row() climbs from the matched TextView to the
 * RecyclerView's direct child, so actions are looked up inside one row only; settle() runs after
 * each click before results are read.
 */
package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.api.CargoApi;
import app.login3.BaseLoginView;
import com.cola.lableview.lable.LabelView;
import com.google.gson.JsonObject;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.SplashActivity;
import com.torteren.cargo.server.StandInServer;
import com.torteren.cargo.shipperaccount.AccountListActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.shipperaccount.AddAndEditRoleActivity;
import com.torteren.cargo.shipperaccount.RoleListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusListActivity;
import com.torteren.cargo.shipperaccount.SelectRoleActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs G1-G9: sub-accounts and roles, reached from the Settings rows the menus grant. */
@Config(qualifiers = "w400dp-h2400dp") // tall enough that every row of the seeded lists is laid out
public class RoleJobsTest extends CargoTestBase {
    /** Signs in and lets the splash pass as on a stored session (it loads companies and menus), then opens Settings. */
    private SettingsActivity settings() {
        signIn(PHONE);
        CargoApi.cachedStrings.clear(); // statics outlive a test in the sandbox: let the splash fill them
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four one-second steps of the main looper, each followed by settle(), give the splash its
        // time to load companies and menus and start MainActivity before the check below.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        // If the splash has started nothing yet, getNextStartedActivity returns null and this line
        // fails with a NullPointerException instead of an assertion message.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        return a;
    }

    /**
     * Substring match, so "财务" also hits any longer shown text that contains it; the first hit in
     * tree order wins.
     */
    private static TextView findText(View v, String text) {
        return findText(v, text, false);
    }

    /** The first shown TextView under v whose text contains (or, if exact, equals) the given text. */
    private static TextView findText(View v, String text, boolean exact) {
        // isShown() keeps text inside hidden or gone layouts from matching; the search is
        // pre-order and stops at the first hit.
        if (v instanceof TextView && v.isShown() && (exact ? ((TextView) v).getText().toString().equals(text)
                : ((TextView) v).getText().toString().contains(text))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text, exact);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks the list row showing the given text. */
    private static void clickRow(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no row with " + text, v);
        // If the text is not inside a RecyclerView, the climb passes the decor view and ends in an
        // exception rather than an assertion.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // The click goes to the row view, not the TextView, so a click listener set on the row is
        // reached.
        v.performClick();
        settle();
    }

    /** The list row (direct child of the RecyclerView) showing the given text. */
    private static View row(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no row with " + text, v);
        // Same climb as clickRow; the row is returned so later lookups stay inside that one list
        // item.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the action labelled {@code action} in the row showing {@code text}. */
    private static void rowAction(View root, String text, String action) {
        // An exact match keeps "编辑" from hitting a longer text in the same row that merely
        // contains it.
        TextView a = findText(row(root, text), action, true);
        assertNotNull("no " + action + " in row " + text, a);
        a.performClick();
        settle();
    }

    private static JsonObject employee(String phone) {
        return StandInServer.state().employeeByPhone(phone);
    }

    private static JsonObject role(String name) {
        // Linear search by name; null when no role has that name, which
        // roleNeedsNameAndIntroduction uses to show nothing was saved.
        for (JsonObject r : StandInServer.state().roles) {
            if (r.get("name").getAsString().equals(name)) {
                return r;
            }
        }
        return null;
    }

    private AccountListActivity accounts() {
        SettingsActivity s = settings();
        s.binding.accountListItem.performClick();
        return openNext(s, AccountListActivity.class);
    }

    private RoleListActivity roles() {
        SettingsActivity s = settings();
        s.binding.employeeRoleItem.performClick();
        return openNext(s, RoleListActivity.class);
    }

    /** The menu ids the stand-in now grants the role of that name. */
    private static Set<String> menuIds(String role) {
        Set<String> ids = new TreeSet<>();
        // The role must exist or role() returns null and this throws; the TreeSet sorts ids as
        // strings, so comparisons ignore stored order.
        role(role).get("_menuids").getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    /** The icon a menu row shows: its left compound drawable's resource. */
    private static int icon(TextView v) {
        // Index 0 of getCompoundDrawables is the left drawable; getCreatedFromResId gives the
        // resource it came from, compared against fixed ids in the tests.
        return shadowOf(v.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void browseSubAccounts() {
        AccountListActivity list = accounts();
        // The sub-account row is found by its phone; name, creation time and both actions are then
        // looked up inside that row only.
        View sub = row(root(list), "13900000001");
        assertNotNull(findText(sub, "李财务"));
        assertNotNull(findText(sub, "2024-03-16 14:00:00"));
        assertNotNull(findText(sub, "编辑", true));
        assertNotNull(findText(sub, "分配角色", true));
        // the main account can't be edited
        assertNull(findText(row(root(list), "13800000000"), "编辑", true));
    }

    @Test
    public void addSubAccount() {
        AccountListActivity list = accounts();
        tap(list.binding.floatingButton);
        AddAndEditAccountActivity add = openNext(list, AddAndEditAccountActivity.class);
        add.binding.firstEdit.editView.setText("赵新");
        add.binding.secondEdit.editView.setText("13900000009");
        add.binding.thirdEdit.editView.setText("newpass88");
        // Tapping the select row opens the role picker; picking "财务" and confirming finishes it
        // and leaves the role as a label in lineWrapLayout.
        tap(add.binding.selectLayout.valueView);
        SelectRoleActivity pick = openNext(add, SelectRoleActivity.class);
        clickRow(root(pick), "财务");
        pick.binding.confirmView.performClick();
        settle();
        assertTrue(pick.isFinishing());
        assertNotNull(findText(add.binding.lineWrapLayout, "财务"));
        add.binding.actionView.confirmView.performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals("添加账号成功", ShadowToast.getTextOfLatestToast());
        // The saved account is read back from StandInServer state by its phone, so the assertions
        // check what the save request sent.
        JsonObject e = employee("13900000009");
        assertEquals("赵新", e.get("name").getAsString());
        // _roles is compared as JSON text, so it must hold exactly the one id "R2".
        assertEquals("[\"R2\"]", e.get("_roles").toString());
        assertNotNull(findText(root(list), "13900000009"));
        // the new sub-account signs in with its phone and password
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // otherLoginView switches to the phone-and-password form; the agreement box is ticked
        // before login as a user would.
        login.loginStepView.otherLoginView.performClick();
        BaseLoginView v = login.phoneInputView;
        v.phoneEdit.editText.setText("13900000009");
        v.pswEdit.editText.setText("newpass88");
        v.agreementCheckbox.setCheck(true);
        v.loginButton.performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The signed-in user's name proves the session belongs to the new sub-account, not the
        // account that created it.
        assertEquals("赵新", CargoApi.getInstance().getUserInfo().getName());
    }

    @Test
    public void editSubAccountAndDisableIt() {
        AccountListActivity list = accounts();
        rowAction(root(list), "13900000001", "编辑");
        AddAndEditAccountActivity edit = openNext(list, AddAndEditAccountActivity.class);
        // The switch starts checked for an enabled account; unchecking it saves state 1, asserted
        // below.
        assertTrue(edit.binding.switchView.isChecked());
        assertNotNull(findText(edit.binding.lineWrapLayout, "财务"));
        edit.binding.firstEdit.editView.setText("李会计");
        edit.binding.switchView.setChecked(false);
        edit.binding.actionView.confirmView.performClick();
        settle();
        assertTrue(edit.isFinishing());
        JsonObject e = employee("13900000001");
        assertEquals("李会计", e.get("name").getAsString());
        assertEquals(1, e.get("state").getAsInt());
        // The list shows the new name on return without being reopened.
        assertNotNull(findText(root(list), "李会计"));
    }

    @Test
    public void assignRolesToSubAccount() {
        AccountListActivity list = accounts();
        rowAction(root(list), "13900000002", "分配角色");
        SelectRoleActivity pick = openNext(list, SelectRoleActivity.class);
        clickRow(root(pick), "财务");
        pick.binding.confirmView.performClick();
        settle();
        assertTrue(pick.isFinishing());
        assertEquals("设置角色成功", ShadowToast.getTextOfLatestToast());
        // Picking "财务" for an account that had another role list leaves only "R2", so the pick
        // replaces rather than adds.
        assertEquals("[\"R2\"]", employee("13900000002").get("_roles").toString());
    }

    @Test
    public void browseRoles() {
        RoleListActivity list = roles();
        // A custom role row carries its introduction and an edit action; the system role "管理员" has
        // permission settings but no edit.
        View custom = row(root(list), "财务");
        assertNotNull(findText(custom, "查看资金账户与开票记录"));
        assertNotNull(findText(custom, "编辑", true));
        View system = row(root(list), "管理员");
        assertNotNull(findText(system, "权限设置", true));
        assertNull(findText(system, "编辑", true));
    }

    @Test
    public void addRole() {
        RoleListActivity list = roles();
        // The add action is looked up by view id rather than through the list's binding.
        tap(list.findViewById(R.id.content_actionBtn));
        AddAndEditRoleActivity add = openNext(list, AddAndEditRoleActivity.class);
        add.binding.editView.editView.setText("调度");
        add.binding.remarkView.editText.setText("派船与运单跟踪");
        add.binding.actionView.confirmView.performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals("派船与运单跟踪", role("调度").get("introduce").getAsString());
        assertNotNull(findText(root(list), "派船与运单跟踪"));
    }

    @Test
    public void editRoleAndDisableIt() {
        RoleListActivity list = roles();
        rowAction(root(list), "财务", "编辑");
        AddAndEditRoleActivity edit = openNext(list, AddAndEditRoleActivity.class);
        assertTrue(edit.binding.switchView.isChecked());
        edit.binding.editView.editView.setText("出纳");
        edit.binding.remarkView.editText.setText("只看资金账户");
        edit.binding.switchView.setChecked(false);
        edit.binding.actionView.confirmView.performClick();
        settle();
        assertTrue(edit.isFinishing());
        // The role is read by index 1 because role("财务") no longer finds it after the rename; this
        // relies on it being the second seeded role.
        JsonObject r = StandInServer.state().roles.get(1);
        assertEquals("出纳", r.get("name").getAsString());
        assertEquals("只看资金账户", r.get("introduce").getAsString());
        assertEquals(1, r.get("state").getAsInt());
        // left_top_label is the row's corner label; it becomes visible with "已禁用" once the role's
        // state is 1.
        LabelView label = row(root(list), "出纳").findViewById(R.id.left_top_label);
        assertTrue(label.isShown());
        assertEquals("已禁用", label.getTextContent());
    }

    @Test
    public void configureRoleMenus() {
        RoleListActivity list = roles();
        rowAction(root(list), "财务", "权限设置");
        RoleMenusConfigListActivity cfg = openNext(list, RoleMenusConfigListActivity.class);
        // Clicking a first-level menu fills secondMenusList with its groups and leaves.
        clickRow(cfg.binding.menusList, "账号管理");
        // second level: the group title toggles the group; third level: one leaf
        findText(cfg.binding.secondMenusList, "子账号管理", true).performClick();
        settle();
        clickRow(cfg.binding.secondMenusList, "分配角色");
        findText(cfg.binding.secondMenusList, "角色管理", true).performClick();
        settle();
        // The title's right action saves the selection and finishes the screen.
        cfg.titleView.rightActionText.performClick();
        settle();
        assertTrue(cfg.isFinishing());
        // The saved set holds ids from every level of the tree, so any change to the seeded menus
        // or to the toggles above changes this expectation.
        assertEquals(new TreeSet<>(Arrays.asList("2", "21", "212", "3", "31", "311", "32", "321",
                "4", "41", "411", "42", "421")), menuIds("财务"));
        // read back: the saved leaves show as chosen, the one toggled off as not; then select all
        rowAction(root(list), "财务", "权限设置");
        cfg = openNext(list, RoleMenusConfigListActivity.class);
        clickRow(cfg.binding.menusList, "账号管理");
        // Chosen and unchosen leaves differ only by their left icon, so the state is read through
        // the drawable's resource id.
        assertEquals(2131624008, icon(findText(cfg.binding.secondMenusList, "子账号列表", true)));
        assertEquals(2131623946, icon(findText(cfg.binding.secondMenusList, "分配角色", true)));
        // Select-all followed by save must give the same ids as the system role holds.
        cfg.binding.checkAllView.performClick();
        settle();
        cfg.titleView.rightActionText.performClick();
        settle();
        assertEquals(menuIds("管理员"), menuIds("财务"));
    }

    @Test
    public void viewSystemRoleMenus() {
        RoleListActivity list = roles();
        rowAction(root(list), "管理员", "权限设置");
        RoleMenusListActivity view = openNext(list, RoleMenusListActivity.class);
        // Two entries of the second level are checked to prove the system role's tree is shown
        // read-only but complete.
        clickRow(view.binding.menusList, "账号管理");
        assertNotNull(findText(view.binding.secondMenusList, "子账号管理", true));
        assertNotNull(findText(view.binding.secondMenusList, "分配角色", true));
        view.binding.searchEdit.setText("开票");
        // The 300 ms idle lets any delayed search posted on the main looper run before the
        // filtered list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        assertNotNull(findText(view.binding.menusList, "运单管理", true));
        assertNull(findText(view.binding.menusList, "货源管理", true));
    }

    /** Check: an empty id among a role's saved menus is skipped; both menu screens still list the menus. */
    @Test
    public void roleMenusWithAnEmptySavedId() {
        // An extra blank id is appended to both roles' saved menus before either screen loads
        // them.
        role("管理员").getAsJsonArray("_menuids").add("");
        role("财务").getAsJsonArray("_menuids").add("");
        RoleListActivity list = roles();
        rowAction(root(list), "管理员", "权限设置");
        RoleMenusListActivity view = openNext(list, RoleMenusListActivity.class);
        clickRow(view.binding.menusList, "账号管理");
        assertNotNull(findText(view.binding.secondMenusList, "子账号管理", true));
        // The config screen is opened from the role list while the view screen is still open;
        // openNext looks for it on the list activity.
        rowAction(root(list), "财务", "权限设置");
        RoleMenusConfigListActivity cfg = openNext(list, RoleMenusConfigListActivity.class);
        clickRow(cfg.binding.menusList, "账号管理");
        assertNotNull(findText(cfg.binding.secondMenusList, "子账号管理", true));
    }

    @Test
    public void roleNeedsNameAndIntroduction() {
        RoleListActivity list = roles();
        tap(list.findViewById(R.id.content_actionBtn));
        AddAndEditRoleActivity add = openNext(list, AddAndEditRoleActivity.class);
        // With the name left empty, the toast is checked without settle, so the name check runs
        // before any request.
        add.binding.remarkView.editText.setText("派船");
        add.binding.actionView.confirmView.performClick();
        assertEquals("请输入角色名称", ShadowToast.getTextOfLatestToast());
        add.binding.editView.editView.setText("调度");
        // A single space still fails the description check, so blank-only text counts as empty.
        add.binding.remarkView.editText.setText(" ");
        add.binding.actionView.confirmView.performClick();
        settle();
        assertEquals("请输入角色描述", ShadowToast.getTextOfLatestToast());
        // Both refusals keep the screen open and store no role named "调度".
        assertFalse(add.isFinishing());
        assertNull(role("调度"));
    }

    @Test
    public void subAccountNeedsElevenDigitPhoneAndLongPassword() {
        AccountListActivity list = accounts();
        tap(list.binding.floatingButton);
        AddAndEditAccountActivity add = openNext(list, AddAndEditAccountActivity.class);
        add.binding.firstEdit.editView.setText("赵新");
        add.binding.secondEdit.editView.setText("13900000009");
        // Seven characters fall below the 8-20 range; "abc12345", eight characters, passes the
        // length check below.
        add.binding.thirdEdit.editView.setText("abc1234");
        add.binding.actionView.confirmView.performClick();
        assertEquals("密码长度需为8-20位", ShadowToast.getTextOfLatestToast());
        add.binding.thirdEdit.editView.setText("abc12345");
        // Ten digits fail the phone check; assertNull shows no employee was created for that
        // number.
        add.binding.secondEdit.editView.setText("1390000000");
        add.binding.actionView.confirmView.performClick();
        settle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(employee("1390000000"));
        // with no role chosen the save asks first, then creates the account without roles
        add.binding.secondEdit.editView.setText("13900000009");
        add.binding.actionView.confirmView.performClick();
        // With no role chosen, save shows a confirmation dialog instead of posting at once.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(findText(ask.getWindow().getDecorView(), "未选择任何角色"));
        // Confirming creates the account with an empty role list, seen as "[]" in _roles.
        findText(ask.getWindow().getDecorView(), "确定", true).performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals("[]", employee("13900000009").get("_roles").toString());
    }
}
