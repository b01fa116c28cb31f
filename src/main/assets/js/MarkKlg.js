/* Marks the knowledge points in the question text. The app calls InitPageData(names, codes) with
   "|"-separated lists of the same length; a tap on a mark calls Android.clickKlg(name, code). */
function InitPageData(names, codes) {
    var nameList = (names || '').split('|');
    var codeList = (codes || '').split('|');
    for (var i = 0; i < nameList.length; i++) {
        if (nameList[i]) markText(document.body, nameList[i], codeList[i] || '');
    }
}

function markText(root, name, code) {
    var walker = document.createTreeWalker(root, NodeFilter.SHOW_TEXT, null, false);
    var nodes = [];
    while (walker.nextNode()) {
        var parent = walker.currentNode.parentNode;
        if (parent && parent.className !== 'klg-mark' && walker.currentNode.nodeValue.indexOf(name) >= 0) {
            nodes.push(walker.currentNode);
        }
    }
    for (var i = 0; i < nodes.length; i++) {
        var node = nodes[i];
        var at = node.nodeValue.indexOf(name);
        var rest = node.splitText(at);
        rest.splitText(name.length);
        var span = document.createElement('span');
        span.className = 'klg-mark';
        span.style.color = '#1379EC';
        span.style.textDecoration = 'underline';
        span.textContent = name;
        span.onclick = function (n, c) {
            return function () { if (window.Android) window.Android.clickKlg(n, c); };
        }(name, code);
        rest.parentNode.replaceChild(span, rest);
    }
}
