// Stand-in for the host's browser script: the calls that an extension's policy page makes.
var OrionCore = {
	addLoadHandler: function (handler) {
		window.addEventListener("load", handler);
	},
	setEnabledById: function (id, enabled) {
		document.getElementById(id).disabled = !enabled;
	},
	// Posts the policy form as a browser submits it: cleared and disabled boxes are not sent.
	doAsyncFormAction: function (url, params, success, failure) {
		var form = document.getElementById("epoPolicyForm");
		fetch(url, { method: "POST", body: new URLSearchParams(new FormData(form)) }).then(
			function (reply) { (reply.ok ? success : failure)(); },
			function () { failure(); });
	}
};

var OrionForm = {
	// Calls handler(dirty, valid) whenever a box of the policy form changes.
	setStateChangeHandler: function (handler) {
		var form = document.getElementById("epoPolicyForm");
		form.addEventListener("change", function () {
			var dirty = Array.prototype.some.call(form.elements, function (element) {
				return element.checked != element.defaultChecked;
			});
			handler(dirty, true);
		});
	}
};

function epoEnableApplyButton() {
	document.getElementById("epoApplyButton").disabled = false;
}

function epoDisableApplyButton() {
	document.getElementById("epoApplyButton").disabled = true;
}

// Shows the policy page again.
function fnGoBack() {
	location.href = "displaypolicy.do";
}
