/* Loaded by WebStyleUtils for evaluation pages. The page functions the app calls
   (CalledByJavaCodeWithPara, setBackGroundColor, setTextColor, topHeight, ...) are written inline by WebStyleUtils. */
