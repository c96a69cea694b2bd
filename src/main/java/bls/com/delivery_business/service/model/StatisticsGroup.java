package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.Statistics;

import java.util.List;

/**
 * Reply that lists the per-day statistics rows, oldest first.
 */
public class StatisticsGroup extends Status {
    private List<Statistics> data;

    public List<Statistics> getData() {
        return data;
    }
}
