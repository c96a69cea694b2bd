/*
 * Holds one row of daily sales figures: a year label, a day label, an order count, an income and
 * two comparison numbers, each with a getter and setter. getYear, getDay, getOrderCount and
 * getSellCount return time_year, time_day, count and income again, under the names
 * StatisticsAdapter reads.
 */
package bls.com.delivery_business.model;

public class Statistics {
    private String time_year;
    private String time_day;
    private int count;
    private int income;
    /**
     * StatisticsAdapter does not read cmp_count or cmp_ncome; it works out its own changes from
     * neighbouring rows.
     */
    private int cmp_count;
    private int cmp_ncome;

    public Statistics(String time_year, String time_day, int count, int income, int cmp_count, int cmp_ncome) {
        this.time_year = time_year;
        this.time_day = time_day;
        this.count = count;
        this.income = income;
        this.cmp_count = cmp_count;
        this.cmp_ncome = cmp_ncome;
    }

    public String getTime_year() {
        return time_year;
    }

    public void setTime_year(String time_year) {
        this.time_year = time_year;
    }

    public String getTime_day() {
        return time_day;
    }

    public void setTime_day(String time_day) {
        this.time_day = time_day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getCmp_count() {
        return cmp_count;
    }

    public void setCmp_count(int cmp_count) {
        this.cmp_count = cmp_count;
    }

    public int getCmp_ncome() {
        return cmp_ncome;
    }

    public void setCmp_ncome(int cmp_ncome) {
        this.cmp_ncome = cmp_ncome;
    }

    public String getYear() {
        return time_year;
    }

    public String getDay() {
        return time_day;
    }

    public int getOrderCount() {
        return count;
    }

    public int getSellCount() {
        return income;
    }

    /**
     * The day of the month from time_day, which reads "MM-dd": "12-05" gives 5.
     */
    public int getDayInOneMonth() {
        // With no '-' indexOf gives -1, so the whole string is parsed; a non-numeric remainder
        // throws NumberFormatException.
        return Integer.parseInt(time_day.substring(time_day.indexOf('-') + 1));
    }
}
