/*
 * Serializable model of the podcast screen data: a list of live broadcasts and a list of podcast
 * categories, each category holding its programs. PodcastBroadcast also implements Playable by
 * mapping the player URL, title and icon onto androidUrl, name and logoUrl, so a broadcast can go
 * straight to PlayerManager.play. The classes hold plain fields with getters and setters and do no
 * checks. Lists stay null unless they are set.
 */
package com.lorromex.aijiyuan._activity._podcast;

import com.wrq.library.utils.player.Playable;

import java.io.Serializable;
import java.util.List;

public class PodcastInfo implements Serializable {

    /**
     * Feeds the header carousel. PodcastFragment builds that header only when this list has
     * entries.
     */
    private List<PodcastBroadcast> broadcast;
    /**
     * Each entry becomes one row of PodcastAdapter.
     */
    private List<PodcastType> podcastList;

    public List<PodcastBroadcast> getBroadcast() {
        return broadcast;
    }

    public List<PodcastType> getPodcastList() {
        return podcastList;
    }

    public void setBroadcast(List<PodcastBroadcast> broadcast) {
        this.broadcast = broadcast;
    }

    public void setPodcastList(List<PodcastType> podcastList) {
        this.podcastList = podcastList;
    }

    /**
     * One live broadcast, shown as a carousel logo and playable directly.
     */
    public static class PodcastBroadcast implements Serializable, Playable {

        /**
         * Serves as both the carousel image and the player icon.
         */
        private String logoUrl;
        private String name;
        /**
         * Returned as the playback URL by getPlayerUrl.
         */
        private String androidUrl;
        private String iosUrl;
        /**
         * Start and end times are kept as the received strings; nothing here parses them.
         */
        private String beginTime;
        private String endTime;
        private int listenNum;
        private String broadcastId;
        private String channel;
        private String pushMaster;
        private String pushSpare;
        /**
         * The element type is unspecified, so any reader must cast the entries.
         */
        private List<?> program;

        public String getAndroidUrl() {
            return androidUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getBroadcastId() {
            return broadcastId;
        }

        public String getChannel() {
            return channel;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public int getListenNum() {
            return listenNum;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public List<?> getProgram() {
            return program;
        }

        public String getPushMaster() {
            return pushMaster;
        }

        public String getPushSpare() {
            return pushSpare;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBroadcastId(String broadcastId) {
            this.broadcastId = broadcastId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgram(List<?> program) {
            this.program = program;
        }

        public void setPushMaster(String pushMaster) {
            this.pushMaster = pushMaster;
        }

        public void setPushSpare(String pushSpare) {
            this.pushSpare = pushSpare;
        }

        /**
         * Exposes broadcastId under the name getID.
         */
        public String getID() {
            return getBroadcastId();
        }

        @Override
        public int getType() {
            // Returns the same constant for every broadcast, unlike the other Playable methods,
            // which read fields.
            return 610;
        }

        @Override
        public String getPlayerUrl() {
            return getAndroidUrl();
        }

        @Override
        public String getPlayerTitle() {
            // The broadcast name becomes the player title, which PodcastFragment also shows above
            // the carousel.
            return getName();
        }

        @Override
        public String getPlayerIcon() {
            return getLogoUrl();
        }
    }

    /**
     * One podcast category. typeId and typeName open PodcastTypeActivity, and typeName also labels
     * the row.
     */
    public static class PodcastType implements Serializable {
        private String typeId;
        private String typeName;
        private int typeNum;
        private int typeShow;
        private String createTime;
        /**
         * Programs shown in the category row's nested list by ProgramAdapter.
         */
        private List<PodcastProgram> list;

        public String getCreateTime() {
            return createTime;
        }

        public List<PodcastProgram> getList() {
            return list;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeNum() {
            return typeNum;
        }

        public int getTypeShow() {
            return typeShow;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setList(List<PodcastProgram> list) {
            this.list = list;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeNum(int typeNum) {
            this.typeNum = typeNum;
        }

        public void setTypeShow(int typeShow) {
            this.typeShow = typeShow;
        }

        /**
         * One program in a category. Cover, name and description fill a ProgramAdapter row, and
         * podcastId opens PodcastProgramActivity.
         */
        public static class PodcastProgram implements Serializable {

            private String createTime;
            private String podcastCover;
            private String podcastDesc;
            private String podcastId;
            private String podcastName;
            /**
             * Stored as received; no shown code reads or changes it.
             */
            private int viewNum;

            public String getCreateTime() {
                return createTime;
            }

            public String getPodcastCover() {
                return podcastCover;
            }

            public String getPodcastDesc() {
                return podcastDesc;
            }

            public String getPodcastId() {
                return podcastId;
            }

            public String getPodcastName() {
                return podcastName;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setPodcastCover(String podcastCover) {
                this.podcastCover = podcastCover;
            }

            public void setPodcastDesc(String podcastDesc) {
                this.podcastDesc = podcastDesc;
            }

            public void setPodcastId(String podcastId) {
                this.podcastId = podcastId;
            }

            public void setPodcastName(String podcastName) {
                this.podcastName = podcastName;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
