package com.garrolor.safe.stubserver;

/** Every endpoint group of the stand-in; a part adds its own group here. */
class Routes {
    static void register(StubServer s) {
        StartRoutes.register(s);
        FileRoutes.register(s);
        ShellRoutes.register(s);
        PickerRoutes.register(s);
        DailyAffairRoutes.register(s);
        InspectionRoutes.register(s);
        MessageRoutes.register(s);
        HiddenSnapshotRoutes.register(s);
        HiddenHandleRoutes.register(s);
        HiddenFollowRoutes.register(s);
        ReportDisposalRoutes.register(s);
        HiddenListRoutes.register(s);
        HiddenDetailRoutes.register(s);
        DocumentRoutes.register(s);
        ProgressRoutes.register(s);
        EquipmentRoutes.register(s);
        DisclosureRoutes.register(s);
        OldScreenRoutes.register(s);
        MeetingRoutes.register(s);
        QualityRoutes.register(s);
        PointRoutes.register(s);
        AddressRoutes.register(s);
        TeamRoutes.register(s);
        VideoMeetingRoutes.register(s);
        OlderScreenRoutes.register(s);
        WisdomRoutes.register(s);
        SpecialCheckRoutes.register(s);
        OldProgressRoutes.register(s);
        OldTrackRoutes.register(s);
        OldUserRoutes.register(s);
        OldSearchRoutes.register(s);
        OldPointRoutes.register(s);
        OldNearServiceRoutes.register(s);
        OldNoticeRoutes.register(s);
        SiteGateRoutes.register(s);
        StatisticsRoutes.register(s);
        PageRoutes.register(s);
        SpecialPlanRoutes.register(s);
        TechnologyTaskRoutes.register(s);
        SmartSiteRoutes.register(s);
        EquipmentMoreRoutes.register(s);
        SiteMemberRoutes.register(s);
        OldContactsRoutes.register(s);
        InspectionLotRoutes.register(s);
        OldLoginRoutes.register(s);
        OldReceiverRoutes.register(s);
        OldSuggestionRoutes.register(s);
    }
}
