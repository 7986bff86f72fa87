<jsp:forward page="/home.do"/>
