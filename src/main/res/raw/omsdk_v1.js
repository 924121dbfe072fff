/* Stand-in for the OM SDK service script: keeps the session events that the ad's verification scripts post. */
(function (w) {
    var events = [];
    w.omidSessionService = {
        post: function (event) { events.push(event); },
        events: function () { return events.slice(); }
    };
})(window);
