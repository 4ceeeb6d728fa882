def startTool():
    print 'hello from the tool'
