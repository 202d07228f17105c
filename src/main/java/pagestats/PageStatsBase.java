package pagestats;

import com.umeng.analytics.MobclickAgent;

import g1.w_2;

public abstract class PageStatsBase extends w_2 {
    // Page name reported to the analytics; an empty name is not reported
    public abstract String pageName();

    @Override
    public void J() {
        // The base onPause runs before the empty-name check, so it happens even when no page end is reported.
        super.J();
        String pName = pageName();
        if (pName.length() == 0)
            return;

        MobclickAgent.onPageEnd(pName);
    }

    @Override
    public void K() {
        super.K();
        String pName = pageName();
        if (pName.length() == 0)
            return;

        MobclickAgent.onPageStart(pName);
    }
}
