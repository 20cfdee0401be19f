/*
 * One entry of a date wheel: a unit code and a number, shown as the number padded to two digits
 * followed by the unit character for year, month, day, hour or minute.
 */
package app.datepicker;

import app.widget.ShowTextItem;

import java.util.Locale;

public class DateItem implements ShowTextItem {

    /**
     * 0 年份
     * 1 月份
     * 2 天
     * 3 小时
     * 4 分钟
     */
    public int unit;
    public int value;

    public DateItem(int unit, int value) {
        this.unit = unit;
        this.value = value;
    }

    @Override
    public String getShowText() {

        String argChar = "";

        switch (this.unit) {

            case 0:
                argChar = "%s年";
                break;

            case 1:
                argChar = "%s月";
                break;

            case 2:
                argChar = "%s日";
                break;

            case 3:
                argChar = "%s时";//时
                break;

            case 4:
                argChar = "%s分"; //分
                break;
        }

        // Only values below 10 are padded, e.g. unit 1 with 5 gives 05月; a unit outside 0 to 4
        // keeps the empty pattern, so the text is empty.
        String valueStr = this.value < 10 ? "0" + this.value : "" + this.value;
        return String.format(Locale.CHINA, argChar, valueStr);
    }
}
