package com.garrolor.safe.wisdom.lookboard;

import android.os.Bundle;

import com.garrolor.safe.newmodule.fragment.MyEngineerTeamFragment;

/**
 * The board's "作业队伍" tab: the teams at work, i.e. the engineering teams in the joined state
 * (workstate 2), listed as the team screen lists them.
 */
public class WorkerFragment extends MyEngineerTeamFragment {
    private static final int JOINED = 2;

    public WorkerFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("workstate", JOINED);
        setArguments(bundle);
    }

    public static WorkerFragment newInstance() {
        return new WorkerFragment();
    }
}
