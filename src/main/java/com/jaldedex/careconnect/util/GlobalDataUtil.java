/*
 * Keeps the site list and the selected site in static memory and reconciles the selection with the
 * site id saved through CacheUtils. Setting a new list triggers updateCurrentSite, which keeps,
 * replaces or clears the current site. When it selects a site, it resets the saved active
 * classrooms, saves the new id and name, and posts a ChangeSiteEvent on the default EventBus.
 * getCurrentSite runs the same reconciliation lazily when nothing is selected.
 */
package com.jaldedex.careconnect.util;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.event.ccm.ChangeSiteEvent;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 保存存在内存里面的，全局变量
 */
public class GlobalDataUtil {

    private static ArrayList<SiteAndClassroom> siteAndClassrooms;
    private static SiteAndClassroom currentSite;

    public static ArrayList<SiteAndClassroom> getSiteAndClassrooms() {
        // Returns a fresh empty list when none has been set; changes made to that list are not
        // stored.
        return siteAndClassrooms == null ? new ArrayList<>() : siteAndClassrooms;
    }

    public static void setSiteAndClassrooms(ArrayList<SiteAndClassroom> siteAndClassrooms) {
        if (GlobalDataUtil.siteAndClassrooms != null) {
            // The previous list is emptied in place, so any caller still holding it sees it become
            // empty.
            GlobalDataUtil.siteAndClassrooms.clear();
        }
        GlobalDataUtil.siteAndClassrooms = siteAndClassrooms;
        updateCurrentSite();
    }

    /**
     * Changes only the in-memory selection: nothing is saved to CacheUtils and no event is posted.
     */
    public static void setCurrentSite(SiteAndClassroom currentSite) {
        if (GlobalDataUtil.currentSite != null) {
            GlobalDataUtil.currentSite = null;
        }
        GlobalDataUtil.currentSite = currentSite;
    }

    public static SiteAndClassroom getCurrentSite() {
        // Can select a site, so calling this getter may write to CacheUtils and post a
        // ChangeSiteEvent.
        if (currentSite == null) {
            updateCurrentSite();
        }
        return currentSite;
    }

    public static void updateCurrentSite() {
        // An empty or missing list still posts an event, and that event carries null.
        if (siteAndClassrooms == null || siteAndClassrooms.size() == 0) {
            //站点列表为空，清空当前站点
            currentSite = null;
            EventBus.getDefault().post(new ChangeSiteEvent(currentSite));
            return;
        }

        String activeSiteId = CacheUtils.getSiteData("siteId");
        //先判断当前SiteAndClassroom 的Id与SP中保存的id是否一致，一致则不修改
        if (currentSite != null && currentSite.getId().equals(activeSiteId)) {
            for (SiteAndClassroom site : siteAndClassrooms) {
                if (activeSiteId.equals(site.getId())) {
                    return;
                }
            }
            //当前站点已不在新的站点列表中，清空后重新选择
            currentSite = null;
        }

        //id不一致，但是SP中活动站点的ID不为空
        if (!activeSiteId.equals("")) {
            for (SiteAndClassroom activeSite : siteAndClassrooms) {
                //找到与SP中保存的激活站点ID相同的站点，设为当前站点
                if (activeSiteId.equals(activeSite.getId())) {
                    currentSite = activeSite;
                    CacheUtils.setSiteDataSet("activeClassrooms", new ArrayList<>());
                    CacheUtils.setSiteData("siteId", currentSite.getId());
                    CacheUtils.setSiteData("siteName", currentSite.getName());
                    EventBus.getDefault().post(new ChangeSiteEvent(currentSite));
                    break;
                }
            }

            //没有找到对应站点且当前站点为空时，选择列表中的第一个站点
            if (currentSite == null && siteAndClassrooms.size() > 0) {
                currentSite = siteAndClassrooms.get(0);
                CacheUtils.setSiteData("siteId", currentSite.getId());
                CacheUtils.setSiteData("siteName", currentSite.getName());
                CacheUtils.setSiteDataSet("activeClassrooms", new ArrayList<>());
                EventBus.getDefault().post(new ChangeSiteEvent(currentSite));
            }

        } else if (siteAndClassrooms.size() > 0) {
            //SP中获取激活站点的ID为空，那就把新的站点列表中的第一个站点作为当前站点
            currentSite = siteAndClassrooms.get(0);
            CacheUtils.setSiteDataSet("activeClassrooms", new ArrayList<>());
            CacheUtils.setSiteData("siteId", currentSite.getId());
            CacheUtils.setSiteData("siteName", currentSite.getName());
            EventBus.getDefault().post(new ChangeSiteEvent(currentSite));
        }
    }
}
